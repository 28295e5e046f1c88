/*
 * Asks MobileCore to refresh offers each time a shown offer wall confirms, whatever the response
 * type.
 */
package com.synonix.liedetectormachine;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.CallbackResponse.TYPE;
import com.ironsource.mobilcore.MobileCore;

class OfferwallRefreshCallback implements CallbackResponse {
	final OfferwallReadyListener readyListener;

	OfferwallRefreshCallback(OfferwallReadyListener readyListener) {
		this.readyListener = readyListener;
	}

	@Override
	public void onConfirmation(TYPE responseType) {
		MobileCore.refreshOffers();

	}

}
