/*
 * Runs the live wallpaper service under Robolectric with native graphics, so its engine draws into
 * a real 400 by 600 bitmap. The shadowed getSurfaceHolder hands the engine a proxy holder whose
 * lockCanvas wraps that bitmap. Tests advance the main looper's clock to run frames, then read
 * bitmapX and the bitmap's pixels.
 */
package com.synonix.liedetectormachine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LiveWallpaperMainTest.ShadowEngine.class)
public class LiveWallpaperMainTest {
	/** Plays the host's part: the engine's surface is a bitmap. */
	@Implements(WallpaperService.Engine.class)
	public static class ShadowEngine {
		/**
		 * Static so that startWallpaper can set it before Robolectric creates the engine whose
		 * shadow returns it.
		 */
		static SurfaceHolder holder;

		@Implementation
		protected SurfaceHolder getSurfaceHolder() {
			return holder;
		}
	}

	private final Bitmap surface = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
	private LiveWallpaperMain service;
	private WallpaperService.Engine engine;

	@Before
	public void startWallpaper() {
		// Every holder call except lockCanvas returns null, so each drawn frame stays in the
		// bitmap.
		ShadowEngine.holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(surface) : null);
		service = Robolectric.buildService(LiveWallpaperMain.class).create().get();
		engine = service.onCreateEngine();
	}

	private static void passMillis(int millis) {
		// Advances the main looper's clock by millis and runs every task due by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void drawsTheBackgroundAndMovesThePartRightEachFrame() {
		engine.onVisibilityChanged(true);
		passMillis(0);
		assertEquals(-189, service.bitmapX);

		passMillis(2000);
		// The last frame drew at the position before its step, one less than bitmapX; the 2000 ms
		// gave 200 steps.
		int drawnX = service.bitmapX - 1;
		assertEquals(-189 + 200, service.bitmapX);
		assertEquals(0xFFFFEB3B, surface.getPixel(drawnX + 5, 275));
		assertEquals(0xFF311B92, surface.getPixel(drawnX - 5, 275));
		assertEquals(0xFF311B92, surface.getPixel(399, 599));
	}

	@Test
	public void thePartWrapsOnceMoreThan100PastTheRightEdge() {
		engine.onVisibilityChanged(true);
		service.bitmapX = 500;
		// bitmapX steps from 500 to 501, more than 100 past the 400-pixel width, so the frame 10
		// ms later wraps it to -129.
		passMillis(0);
		assertEquals(501, service.bitmapX);
		passMillis(10);
		assertEquals(-129, service.bitmapX);
	}

	@Test
	public void framesStopWhenHiddenOrTheSurfaceIsGone() {
		engine.onVisibilityChanged(true);
		engine.onVisibilityChanged(false);
		passMillis(100);
		// No frame ran after hiding, so bitmapX keeps its starting -190.
		assertEquals(-190, service.bitmapX);

		engine.onVisibilityChanged(true);
		passMillis(100);
		engine.onSurfaceDestroyed(ShadowEngine.holder);
		int x = service.bitmapX;
		passMillis(100);
		assertEquals(x, service.bitmapX);
	}
}
