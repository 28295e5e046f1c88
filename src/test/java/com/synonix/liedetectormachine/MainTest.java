/*
 * Drives the lie detector activity by dispatching touches to its thumb container and running the
 * main looper. It then checks the shown text, screen background, vibrator and sound players. Ads
 * are counted through the log lines that the stub ad SDKs write, so each count covers what was
 * logged since the test began or since the last ShadowLog.clear.
 */
package com.synonix.liedetectormachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.animation.Animation;

import com.ads.sdk.AdManager;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNITS;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private Main main;

	@Before
	public void startMain() {
		// Host set-up: the media player shadow plays any sound for 10 s.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		main = Robolectric.buildActivity(Main.class).setup().get();
	}

	private void touch(int action) {
		main.thumbContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	private static void idle() {
		// Runs the main looper's tasks that are due now, without advancing its clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int logged(String message) {
		// Counts log entries of any tag whose message starts with the prefix, so "interstitial
		// shown" does not match the stub's "no interstitial cached" line.
		return (int) ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith(message)).count();
	}

	private void assertResultShown() {
		// An odd answer means True on a green screen and an even one means False on red; for
		// example, 3 gives True and screen_green.
		boolean isTrue = main.answer % 2 == 1;
		assertEquals(isTrue ? "True" : "False", main.valueText.getText().toString());
		assertEquals(isTrue ? R.drawable.screen_green : R.drawable.screen_red,
				shadowOf(main.screenLayout.getBackground()).getCreatedFromResId());
	}

	@Test
	public void opensTheLieDetectorScreen() {
		assertNotNull(main.findViewById(R.id.imgscreen));
		assertSame(main.valueText, main.findViewById(R.id.tv_value));
		assertNotSame(Typeface.DEFAULT, main.valueText.getTypeface());
		assertSame(main.blinkThAnimation, main.thumbImage.getAnimation());
		// The stub returns null until init is called, so this proves Main called AdManager.init.
		assertNotNull(AdManager.getInstance());
	}

	@Test
	public void eachReadingShowsTheResultThatTheAnswersParitySays() {
		// Six presses in a row check that each press replaces and releases the players of the
		// press before it.
		for (int reading = 0; reading < 6; reading++) {
			MediaPlayer previousDing = main.dingSound;
			MediaPlayer previousScan = main.scanSound;
			touch(MotionEvent.ACTION_DOWN);
			assertEquals("Analyzing...", main.valueText.getText().toString());
			assertTrue(shadowOf(main.vibrator).isVibrating());
			idle();
			assertResultShown();
			assertTrue(main.dingSound.isPlaying());
			// The players that the press replaces are released.
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(previousDing).getState());
			// Before the first reading there may be no scan player, so null passes.
			assertTrue(previousScan == null || shadowOf(previousScan).getState() == ShadowMediaPlayer.State.END);
			touch(MotionEvent.ACTION_UP);
			assertFalse(shadowOf(main.vibrator).isVibrating());
		}
	}

	@Test
	public void releasingAnEarlyPressShowsTheResultAtOnce() {
		// With frames paused no animation advances, so 100 ms later the reading still shows
		// Analyzing and only the release ends it.
		ShadowChoreographer.setPaused(true);
		touch(MotionEvent.ACTION_DOWN);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("Analyzing...", main.valueText.getText().toString());

		touch(MotionEvent.ACTION_UP);
		assertResultShown();
	}

	@Test
	public void aReadingShowsItsResultOnceUntilTheNextPress() {
		Animation previousNeedle = null;
		for (int answer : new int[] {0, 0, 1, 1}) {
			touch(MotionEvent.ACTION_DOWN);
			// The answer is set after the press but before idling, so the result shown comes from
			// it; the list repeats each parity twice.
			main.answer = answer;
			idle();
			Animation needle = main.needleImage.getAnimation();
			assertNotSame(previousNeedle, needle);
			assertResultShown();
			// A repeated end of the move animation must not start a new needle animation.
			main.onAnimationEnd(main.moveAnimation);
			assertSame(needle, main.needleImage.getAnimation());
			touch(MotionEvent.ACTION_UP);
			previousNeedle = needle;
		}
	}

	@Test
	public void everyFifthReleaseShowsAnAd() {
		// Caching "default" gives the fifth release an interstitial that the stub can show; either
		// ad kind counts once.
		AdManager.getInstance().cacheInterstitial("default");
		for (int release = 1; release <= 5; release++) {
			ShadowLog.clear();
			touch(MotionEvent.ACTION_DOWN);
			idle();
			touch(MotionEvent.ACTION_UP);
			idle();
			assertEquals(release == 5 ? 1 : 0, logged("interstitial shown") + logged("offerwall shown"));
		}
	}

	@Test
	public void theStickeezIsShownWhenItsUnitIsReady() {
		assertEquals(1, logged("Stickeez shown"));
		// Telling the listener again after start-up must not log a second showing.
		new StickeezReadyListener(main).onReady(AD_UNITS.ALL_UNITS);
		assertEquals(1, logged("Stickeez shown"));
	}

	@Test
	public void theOfferwallIsShownAtStartAndItsResponseRefreshesOffers() {
		assertEquals(1, logged("offerwall shown"));
		assertEquals(1, logged("interstitial shown"));
		// The stub clears readiness when it shows the wall, so true here means offers were made
		// ready again after start-up.
		assertTrue(MobileCore.isOfferwallReady());
	}

	@Test
	public void backLeavesThroughTheOfferwallOnlyWhenOffersAreReady() {
		// Showing the wall here uses the offers up, so the first back press finds none ready and
		// must not finish.
		MobileCore.showOfferWall(main, type -> { });
		idle();
		main.onBackPressed();
		idle();
		assertFalse(main.isFinishing());
		assertTrue(MobileCore.isOfferwallReady());

		// By now offers are ready again, so this second press must end in finishing.
		main.onBackPressed();
		idle();
		assertTrue(main.isFinishing());
	}
}
