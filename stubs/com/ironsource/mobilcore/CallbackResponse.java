package com.ironsource.mobilcore;

/**
 * Stand-in for the MobileCore ad SDK's callback (no registry serves the SDK): told how a shown
 * offerwall was answered.
 */
public interface CallbackResponse {
	enum TYPE {
		OFFERWALL_CLOSED
	}

	void onConfirmation(TYPE type);
}
