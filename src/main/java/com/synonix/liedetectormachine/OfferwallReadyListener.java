/*
 * Shows the offer wall on the stored activity as soon as MobileCore reports ready, whatever ad
 * unit is named, with a callback that refreshes offers afterwards.
 */
package com.synonix.liedetectormachine;

import android.app.Activity;

import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.OnReadyListener;

class OfferwallReadyListener implements OnReadyListener {
	final Main main;
	final Activity activity;

	OfferwallReadyListener(Main main, Activity activity) {
		this.main = main;
		this.activity = activity;
	}

	@Override
	public void onReady(AD_UNITS adUnit) {
		MobileCore.showOfferWall(activity, new OfferwallRefreshCallback(this));
	}

}
