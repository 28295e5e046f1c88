/*
 * Drives a scan from touches on the thumb area. A press picks Main.answer, switches the screen to
 * its scanning look, and starts the scan sound, vibration and the move and analyze animations;
 * their end makes Main show the verdict. A release or cancel resets the screen and stops sounds
 * and vibration. Only a release counts toward the ad shown every fifth tap.
 */
package com.synonix.liedetectormachine;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

class SpeakTouchListener implements View.OnTouchListener {
	final Main main;
	
	SpeakTouchListener(Main main)
	{
		this.main = main;
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (main.dingSound.isPlaying())
				main.dingSound.stop();

			Random generator = new Random();
			// Range 0..7; Main.onAnimationEnd uses only its parity.
			main.answer = generator.nextInt(8);

				main.valueText.setText("Analyzing...");
				main.valueText.startAnimation(main.blinkThAnimation);
				main.thumbImage.setVisibility(View.GONE);
				
				main.thumbContainer
						.setBackgroundResource(R.drawable.thumb_selector);
				

				main.screenLayout
						.setBackgroundResource(R.drawable.screen_selector);
				// Scan sound

				if (main.scanSound != null)
					main.scanSound.release();
				main.scanSound = MediaPlayer.create(main.getBaseContext(),
						R.raw.scan);
				main.scanSound.start();

				// Vibrate
				main.vibrator.vibrate(40);
				main.vibrator.vibrate(5000);
				main.logoImage.setVisibility(View.VISIBLE);
				main.logoImage.startAnimation(main.moveAnimation);			
				main.needleImage.startAnimation(main.analyzeAnimation);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			main.valueText.clearAnimation();
			main.logoImage.setVisibility(View.INVISIBLE);
			main.thumbImage.setVisibility(View.VISIBLE);
			main.thumbContainer.setBackgroundResource(R.drawable.thumb_pre);
			main.vibrator.cancel();
			main.logoImage.clearAnimation();
			main.needleImage.setVisibility(View.INVISIBLE);
			main.scanSound.stop();
			main.dingSound.stop();
			// A cancelled gesture resets the screen like a release but is not counted.
			if (event.getAction() == MotionEvent.ACTION_CANCEL)
				break;

			// Random ad trigger
			main.tapCount++;
			if (main.tapCount % 5 == 0) {
				main.showRandomAd(main);
			}

			break;
		}
		// Returning true for every action keeps this view receiving the rest of the gesture after
		// ACTION_DOWN.
		return true;
	} 

}
