package com.synonix.liedetectormachine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;

import com.ads.sdk.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void opensTheLieDetectorScreen() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();

		assertNotNull(main.findViewById(R.id.imgscreen));
		assertSame(main.valueText, main.findViewById(R.id.tv_value));
		assertNotSame(Typeface.DEFAULT, main.valueText.getTypeface());
		assertSame(main.blinkThAnimation, main.thumbImage.getAnimation());
		assertNotNull(AdManager.getInstance());
	}
}
