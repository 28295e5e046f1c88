package com.ads.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the AdManager ad SDK, which no registry serves. It makes no network calls and
 * shows no ads: a cached interstitial is only a placement name, and showing one logs it and uses
 * it up.
 */
public final class AdManager {
	private static final String TAG = "AdManager";
	private static AdManager instance;
	private final Set<String> cachedPlacements = new HashSet<>();

	private AdManager() {
	}

	public static void init(Activity activity, String appId) {
		if (instance == null) {
			instance = new AdManager();
		}
	}

	public static AdManager getInstance() {
		return instance;
	}

	public void cacheInterstitial(String placement) {
		cachedPlacements.add(placement);
	}

	public void showInterstitial(Activity activity, String placement) {
		if (cachedPlacements.remove(placement)) {
			Log.i(TAG, "interstitial shown on " + activity.getLocalClassName() + ": " + placement);
		} else {
			Log.i(TAG, "no interstitial cached: " + placement);
		}
	}
}
