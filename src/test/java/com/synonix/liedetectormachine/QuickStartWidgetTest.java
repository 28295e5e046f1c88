/*
 * Updates the quick start widget against a host manager that keeps the views it is sent. The test
 * then inflates those views, clicks the widget and checks the activity launch that the click
 * records.
 */
package com.synonix.liedetectormachine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickStartWidgetTest {
	/** Plays the host's part: keeps the views the widget sends. */
	static class HostAppWidgetManager extends AppWidgetManager {
		/**
		 * Only the ComponentName overload stores here, so the widget must push its views through
		 * it.
		 */
		RemoteViews views;

		HostAppWidgetManager(Context context) {
			super(context, null);
		}

		@Override
		public void updateAppWidget(ComponentName provider, RemoteViews views) {
			this.views = views;
		}
	}

	@Test
	public void aTapOnTheUpdatedWidgetStartsMainWithStartState11() {
		Application context = RuntimeEnvironment.getApplication();
		HostAppWidgetManager host = new HostAppWidgetManager(context);
		new QuickStartWidget().onUpdate(context, host, new int[] {1});

		// Inflates the remote views into real views so the test can read and click them.
		View widget = host.views.apply(context, new FrameLayout(context));
		assertEquals(" ", ((TextView) widget.findViewById(R.id.textview_status)).getText().toString());
		widget.findViewById(R.id.layout_widget).performClick();

		Intent started = shadowOf(context).getNextStartedActivity();
		assertEquals(Main.class.getName(), started.getComponent().getClassName());
		// The default of 0 differs from 11, so a missing extra fails.
		assertEquals(11, started.getIntExtra("start_state", 0));
		// Masked so that other flags on the intent do not matter.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY,
				started.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY));
	}
}
