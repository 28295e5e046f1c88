package com.ironsource.mobilcore;

import com.ironsource.mobilcore.MobileCore.AD_UNITS;

/**
 * Stand-in for the MobileCore ad SDK's ready listener (no registry serves the SDK): told when an ad
 * unit becomes ready.
 */
public interface OnReadyListener {
	void onReady(AD_UNITS adUnit);
}
