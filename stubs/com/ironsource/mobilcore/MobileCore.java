package com.ironsource.mobilcore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the MobileCore ad SDK, which no registry serves. It makes no network calls and
 * shows no ads: the units asked for at init are ready at once, refreshOffers makes offers ready,
 * and a shown unit is only logged. Listeners and callbacks are told on the main thread.
 */
public final class MobileCore {
	public enum LOG_TYPE {
		PRODUCTION
	}

	public enum AD_UNITS {
		ALL_UNITS, STICKEEZ, OFFERWALL
	}

	/** The slider wraps the activity's content; this stand-in only sets the layout. */
	public static final class Slider {
		public void setContentViewWithSlider(Activity activity, int layoutId) {
			activity.setContentView(layoutId);
		}
	}

	private static final String TAG = "MobileCore";
	private static final Slider slider = new Slider();
	private static boolean stickeezReady;
	private static boolean offersReady;
	private static OnReadyListener stickeezListener;
	private static OnReadyListener offerwallListener;

	private MobileCore() {
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS units) {
		stickeezReady = units == AD_UNITS.ALL_UNITS || units == AD_UNITS.STICKEEZ;
		offersReady = units == AD_UNITS.ALL_UNITS || units == AD_UNITS.OFFERWALL;
		tellStickeezListener();
	}

	public static Slider getSlider() {
		return slider;
	}

	public static void setStickeezReadyListener(OnReadyListener listener) {
		stickeezListener = listener;
		tellStickeezListener();
	}

	private static void tellStickeezListener() {
		final OnReadyListener listener = stickeezListener;
		if (stickeezReady && listener != null) {
			stickeezListener = null;
			onMainThread(() -> listener.onReady(AD_UNITS.STICKEEZ));
		}
	}

	public static void showStickee(Activity activity) {
		Log.i(TAG, "Stickeez shown on " + activity.getLocalClassName());
	}

	public static void setOfferwallReadyListener(OnReadyListener listener) {
		offerwallListener = listener;
	}

	/** Makes offers ready and tells the listener last set, once. */
	public static void refreshOffers() {
		offersReady = true;
		final OnReadyListener listener = offerwallListener;
		offerwallListener = null;
		if (listener != null) {
			onMainThread(() -> listener.onReady(AD_UNITS.OFFERWALL));
		}
	}

	public static boolean isOfferwallReady() {
		return offersReady;
	}

	/** Uses the offers up; the wall closes at once and the callback is told. */
	public static void showOfferWall(Activity activity, CallbackResponse callback) {
		Log.i(TAG, "offerwall shown on " + activity.getLocalClassName());
		offersReady = false;
		onMainThread(() -> callback.onConfirmation(CallbackResponse.TYPE.OFFERWALL_CLOSED));
	}

	private static void onMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
