/*
 * Shows MobileCore's Stickee on Main when the SDK reports the STICKEEZ unit ready; ready reports
 * for other units are ignored.
 */
package com.synonix.liedetectormachine;

import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.OnReadyListener;

class StickeezReadyListener implements OnReadyListener {
	final Main main;
	
	StickeezReadyListener(Main main)
	{
		this.main = main;
	}

	@Override
	public void onReady(AD_UNITS adUnit) {
		if (adUnit.equals(AD_UNITS.STICKEEZ)) {
			MobileCore.showStickee(main);
		}

	}

}
