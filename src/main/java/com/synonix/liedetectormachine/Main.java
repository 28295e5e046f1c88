/*
 * Runs the lie detector screen. It sets the layout through MobileCore's slider, starts the ad
 * SDKs, binds views, a digital font and five animations, and hands thumb touches to
 * SpeakTouchListener. That listener starts a scan and picks answer. When the registered animations
 * end, onAnimationEnd turns the answer's parity into a True or False verdict with a sound and a
 * needle swing. Ads are shown from onCreate, from every fifth tap through showRandomAd, and from
 * the back button, which shows the offer wall instead of closing.
 */
package com.synonix.liedetectormachine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.sdk.AdManager;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.MobileCore.LOG_TYPE;

public class Main extends Activity implements Animation.AnimationListener {
	public static int sharedState = 0;

	// Interface elements
	RelativeLayout screenLayout;
	ImageView needleImage;
	ImageView thumbImage;
	ImageView logoImage;
	TextView valueText;
	RelativeLayout thumbContainer;
	/**
	 * Set by SpeakTouchListener to 0..7 on each press; even means False and odd means True, so
	 * both are equally likely.
	 */
	int answer;

	// Needle angles
	float falseAngle = 0;
	float trueAngle = 0;
	Animation moveAnimation;
	Animation blinkAnimation;
	Animation blinkToAnimation;
	Animation analyzeAnimation;
	Animation blinkThAnimation;

	// Media players
	MediaPlayer scanSound;
	MediaPlayer dingSound;

	// Buttons and general variables
	Vibrator vibrator;
	Button volumeButton;
	Button speakButton;
	/**
	 * Keeps a verdict from repeating within one scan: onAnimationStart zeroes both, and the first
	 * onAnimationEnd sets the matching one to 1, so later ends of other registered animations skip
	 * the verdict.
	 */
	int falseStreak = 0;
	int trueStreak = 0;

	int outerCounter = 0;
	int innerCounter = 0;
	/**
	 * Counted on each release in SpeakTouchListener; every fifth release (5, 10, ...) triggers
	 * showRandomAd.
	 */
	int tapCount = 0;
	boolean flagSet = false;
	private int lastState = 0;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {			                      
			initMobileCore(this);
			// The slider wraps R.layout.main, so this must run before the findViewById calls
			// below.
			MobileCore.getSlider().setContentViewWithSlider(this, R.layout.main);
		} catch (Exception exp) {
			exp.printStackTrace();
		}

		// AdManager is initialised here, before loadOfferwallSafely, which calls its getInstance
		// to show the interstitial.
		initAdProvider();
		loadOfferwallSafely(this);

		valueText = findViewById(R.id.tv_value);
		screenLayout = findViewById(R.id.imgscreen);
		needleImage = findViewById(R.id.imageView2);
		logoImage = findViewById(R.id.imgLogo);
		thumbImage = findViewById(R.id.imgthumb);

		thumbContainer = findViewById(R.id.imageView1);
		

		speakButton = findViewById(R.id.speakbt);
		volumeButton = findViewById(R.id.volumebt);

		Typeface font = Typeface.createFromAsset(getAssets(), "Digireu_.ttf");
		valueText.setTypeface(font);

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		moveAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.move);
		blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.blink);
		blinkToAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.blink_to);
		blinkThAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.blink_th);
		analyzeAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.analyze);

		// One listener serves all five animations, so the start and end callbacks below run for
		// each of them.
		moveAnimation.setAnimationListener(this);
		blinkAnimation.setAnimationListener(this);
		blinkToAnimation.setAnimationListener(this);
		blinkThAnimation.setAnimationListener(this);
		analyzeAnimation.setAnimationListener(this);

		
		thumbImage.startAnimation(blinkThAnimation);
		thumbContainer.setBackgroundResource(R.drawable.thumb_pre);

		thumbContainer.setOnTouchListener(new SpeakTouchListener(this));

	}

	

	public void initAdProvider() {
		AdManager.init(this, "YOUR_AD_APP_ID");

		// Cache an ad
		AdManager.getInstance().cacheInterstitial("default");
	}
		

	public void initMobileCore(Activity activity) {
		MobileCore.init(activity, "YOUR_MOBILECORE_DEV_HASH",
				LOG_TYPE.PRODUCTION, AD_UNITS.ALL_UNITS);
		MobileCore.setStickeezReadyListener(new StickeezReadyListener(this));

	}

	final void showRandomAd(Activity activity) {
		// Picks 0..99, so each branch has about even odds; for example, Math.random() returning
		// 0.734 gives 73 and loads the offer wall.
		int randomValue = (int) (Math.floor(Math.random() * 100));
		if(randomValue<50) {			
			AdManager.getInstance().showInterstitial(this, "default");
		}
		else {
			loadOfferwall(activity);
		}
	}

	private void loadOfferwall(Activity activity) {
		// The listener is registered before the refresh, so the ready notice from that refresh can
		// reach it and show the wall.
		MobileCore.setOfferwallReadyListener(new OfferwallReadyListener(this, activity));
		MobileCore.refreshOffers();
	}
	
	private void loadOfferwallSafely(Activity activity ) {
		try {
			loadOfferwall(activity);
		}
		catch(Exception e) {
			
		}
		// Runs whether or not the offer wall load threw, since that exception is dropped above.
		AdManager.getInstance().showInterstitial(this, "default");
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		// Resets the screen the same way a finger release does before showing the verdict.
		valueText.clearAnimation();
		vibrator.cancel();
		logoImage.clearAnimation();
		thumbContainer.setBackgroundResource(R.drawable.thumb_pre);
		logoImage.setVisibility(View.INVISIBLE);
		thumbImage.setVisibility(View.VISIBLE);
		needleImage.setVisibility(View.INVISIBLE);
		scanSound.stop();

		// Example: answer 4 is even, so if falseStreak is 0 the screen turns red, False shows, and
		// the needle rotates about its centre from falseAngle to 70 over one second, held there by
		// setFillAfter.
		if ((answer % 2) == 0) {
			if (falseStreak == 0) {
				dingSound.start();
				valueText.setText("False");
				screenLayout.setBackgroundResource(R.drawable.screen_red);
				RotateAnimation needleAnimation = new RotateAnimation(falseAngle, 70, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				needleAnimation.setDuration(1000);
				needleAnimation.setFillAfter(true);
				needleImage.startAnimation(needleAnimation);
				falseAngle = 70;
				falseStreak++;
				trueStreak = 0;
			}
		} else {
			if (trueStreak == 0) {
				dingSound.start();				
				screenLayout.setBackgroundResource(R.drawable.screen_green);
				valueText.setText("True");
				// Mirrors the False branch, with the needle rotated to -70.
				RotateAnimation needleAnimation = new RotateAnimation(trueAngle, -70, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				needleAnimation.setDuration(1000);
				needleAnimation.setFillAfter(true);
				needleImage.startAnimation(needleAnimation);
				trueAngle = -70;
				trueStreak++;
				falseStreak = 0;
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Sounds
		if (dingSound != null)
			dingSound.release();
		// Replaces the ding player on every animation start, releasing the previous one first.
		dingSound = MediaPlayer.create(getBaseContext(), R.raw.ding2);		
		falseStreak = 0;
		trueStreak = 0;

	}

	@Override
	public void onBackPressed() {
		Log.v("MainScreen", "on app Exit");

		// Back never closes the activity directly. With offers ready, the wall is shown and
		// ExitCallback finishes the activity on confirmation; otherwise offers are refreshed and
		// the screen stays.
		if (MobileCore.isOfferwallReady()) {
			MobileCore.showOfferWall(this, new ExitCallback(this));
		} else {			
			MobileCore.refreshOffers();
		}
	}	
}
