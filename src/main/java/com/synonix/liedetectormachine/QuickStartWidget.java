package com.synonix.liedetectormachine;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Home-screen widget whose tap opens Main with start_state 11 in the extras.
 */
public class QuickStartWidget extends AppWidgetProvider {
	/** PendingIntent to launch the MainActivity. */
	private static PendingIntent launchPendingIntent = null;

	/** Intent to launch the MainActivity. */
	private static Intent launchIntent = null;

	/**
	 * Called when it is time to update the App Widget.
	 * @param context The context in which this receiver is running.
	 * @param appWidgetManager The {@link AppWidgetManager}.
	 * @param appWidgetIds The identifiers for the Widgets to update.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		// Get time format
		final DateFormat timeFormat = SimpleDateFormat
				.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
		
		// Initialize the RemoteViews object.
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.quickstartwidget);
		final ComponentName quickStartWidget = new ComponentName(context,
				QuickStartWidget.class);
		
		// Update the text.
		remoteViews.setTextViewText(R.id.textview_status, " ");
		String textTime = "Time = " + timeFormat.format(new Date());		
		
		// The intent and PendingIntent are static, built once per process and shared by every
		// widget instance.
		if (launchIntent == null) {
			// Create the intent to launch the main activity
			launchIntent = new Intent(context, Main.class);
			// NEW_TASK is required when starting an activity from a non-activity context.
			// NO_HISTORY drops Main from the back stack once the user leaves it.
			launchIntent
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			launchIntent
					.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		}

		// The extras go in before getActivity so the PendingIntent carries them.
		if (launchPendingIntent == null) {
			// package up the start state and put that in the launch intent.
			int startState = 11;
			Bundle extras = new Bundle();
			extras.putInt("start_state", startState);
			launchIntent.putExtras(extras);
			// One time creation of the pending intent in case it is needed.
			launchPendingIntent = PendingIntent.getActivity(context, 0,
					launchIntent, 0);
		}

		// This is applied on every update because each update pushes a fresh RemoteViews.
		remoteViews.setOnClickPendingIntent(R.id.layout_widget, launchPendingIntent);

		// Request that the AppWidgetManager updates the application widget.
		appWidgetManager.updateAppWidget(quickStartWidget, remoteViews);
	}

	
}
