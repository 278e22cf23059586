/*
 * Builds and shows system notifications through a chain of builder overloads, each starting from
 * the one below it. The base builder sets the launcher icon as both the small and large icon,
 * cancels the notification when it is tapped, and turns on all default alerts. The next overloads
 * add a one-shot activity PendingIntent, then the title and text. showNotification posts the
 * result with the app name as title.
 */
package com.cynenia.bikelease.act.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat.Builder;

import com.cynenia.bikelease.act.R;

@SuppressLint("NewApi")
public class BDNotificationManager {

	public static Builder builder(Context ctx) {
		Builder builder = new Builder(ctx);
		builder.setSmallIcon(R.drawable.launcher);
		builder.setAutoCancel(true);
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(),R.drawable.launcher));
		return builder;
	}
	
	public static Builder builder(Context ctx, Intent intent) {
		Builder builder = builder(ctx);
		// Every call uses request code 0, and the one-shot flag lets the pending intent fire only
		// once.
		PendingIntent pendIntent = PendingIntent.getActivity(ctx, 0, intent,
				PendingIntent.FLAG_ONE_SHOT);
		builder.setContentIntent(pendIntent);
		return builder;
	}

	public static Builder builder(Context ctx, Intent i,  String title,
			String msg) {
		Intent intent;
		if (i == null) {
			// A null intent is swapped for an empty Intent so getActivity always receives one.
			intent = new Intent();
		}else{
			intent = i;
		}
		Builder builder = builder(ctx, intent);
		builder.setContentTitle(title);
		builder.setContentText(msg);
		builder.setSubText("");
		return builder;
	}

	public static Builder builder(Context ctx, String msg) {
		return builder(ctx, null, ctx.getString(R.string.appName), msg);
	}

	public static void showNotification(Context ctx, String msg) {
		NotificationManager nm = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id is fixed, so each call replaces any notification from this method that is still
		// shown.
		int nId = 1;
		nm.notify(nId, builder(ctx, msg).build());
	}

}
