/*
 * Turns push-service events into app behavior: on bind it registers the device's push IDs with the
 * server for the logged-in user, and on each message it picks one of three notification styles by
 * keywords in the text. Rent results take an extra path, being both broadcast locally to the pier
 * info screen and shown as a notification. Deposit and riding-group notices are keyed by the
 * message hash, while return and rent notices share id 0.
 */
package com.dalbevan.riding.baidu.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.cynenia.bikelease.activity.R;
import com.cynenia.bikelease.lt.RidingActivity;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.GroupNotifyActivity;
import com.dalbevan.riding.fragment.PierInfoFragment;
import com.dalbevan.riding.fragment.ReturnSuccessFragment;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.MLog;
import com.dalbevan.zensaren.request.Listener;
import com.dalbevan.zensaren.request.RequestManager;

import java.util.HashMap;

public class PushListener extends BasePushListener {

	final String Tag = "PushListener";

	@Override
	public void onBind(Context ctx, int errorCode, String appid, String buid,
			String chid, String requestId) {
		// Registration is skipped when no user is logged in, so a bind that happens before login
		// sends nothing to the server.
		if (Contents.user != null && Contents.user.res != null) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uid", Contents.user.res.uid);
			params.put("buid", buid);
			params.put("chid", chid);
			// The uid, push user id and channel id are sent as form fields to Contents.notify_url
			// together with a fixed channel value.
			params.put("channel", "1002");

			MLog.i(Tag, "buid = " + buid + " | chid = " + chid);

			// The callback only logs the server's reply; its result is not checked or stored.
			GsonParserCallBack callBack = new GsonParserCallBack(null);
			callBack.notify = new GsonParserCallBack.INotifyResult() {

				@Override
				public void notifyResult(Object obj, int requestCode) {
					Log.i(Tag, obj.toString());
				}
			};
			post(ctx, Contents.notify_url, params, callBack);
		}
	}

	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		MLog.i(Tag, "message -> " + message);
		try {
			// Keywords are tested in order: text containing 押金 (deposit) goes to the recharge
			// notice, else text with 骑行团 (riding group) to the group notice, and anything else to
			// the return/rent notice. Any exception is printed and dropped.
			if (message.contains("押金"))
				notifyRechargeMsg(context, message);
			else if (message.contains("骑行团"))
				buildGroupNotify(context, message);
			else
				notifyReturnMsg(context, message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void notifyReturnMsg(Context ctx, String msg) {
		NotificationManager nm = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);

		PendingIntent pi;
		// Rent results are broadcast locally through notifiyRentMsg and are also shown as a
		// notification; tapping it sends the same action to PushMessageReceiver, which broadcasts
		// it locally again.
		if (msg.contains("租车成功") || msg.contains("租车失败")) {
			Intent in = new Intent(PierInfoFragment.class.getName());
			in.setClass(ctx, PushMessageReceiver.class);
			in.putExtra("msg", msg);
			pi = PendingIntent.getBroadcast(ctx, 0, in,
					PendingIntent.FLAG_UPDATE_CURRENT);
			notifiyRentMsg(ctx, msg);
		} else {

			Intent in;
			if (Contents.user == null) {
				in = new Intent(ctx, RidingActivity.class);
			} else {
				in = new Intent(ctx, ContentActivity.class);
			}
			// Both targets receive class_name naming ReturnSuccessFragment; a logged-out user is
			// sent to RidingActivity instead of ContentActivity.
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			in.putExtra("class_name", ReturnSuccessFragment.class.getName());
			pi = PendingIntent.getActivity(ctx, 0, in,
					PendingIntent.FLAG_UPDATE_CURRENT);
		}

		Notification n = new Notification(R.drawable.launcher, "信息提醒",
				System.currentTimeMillis());
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.defaults |= Notification.DEFAULT_ALL;
		n.contentIntent = pi;

		n.setLatestEventInfo(ctx, "信息提醒", msg, pi);
		// Id 0 means each new return or rent notice replaces the previous one rather than
		// stacking.
		nm.notify(0, n);
	}

	protected void notifyRechargeMsg(Context ctx, String msg) {
		NotificationManager nm = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent in = new Intent();
		PendingIntent pi = PendingIntent.getActivity(ctx, 0, in,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Notification n = new Notification(R.drawable.launcher, "行我行账号变动消息",
				System.currentTimeMillis());
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.defaults |= Notification.DEFAULT_ALL;
		n.contentIntent = pi;

		n.setLatestEventInfo(ctx, "行我行账号变动消息", msg, pi);

		// Using the message hash as id lets different messages show side by side, while a repeated
		// identical message replaces its earlier notice.
		nm.notify(msg.hashCode(), n);
	}

	protected void notifiyRentMsg(Context ctx, String msg) {
		Intent in = new Intent(PierInfoFragment.class.getName());
		in.putExtra("msg", msg);
		LocalBroadcastManager.getInstance(ctx).sendBroadcast(in);
		MLog.i(Tag, "notifiyRentMsg -> " + msg);
	}

	public void post(Context ctx, String url, HashMap<String, String> params,
			Listener listener) {
		// Posts the parameters through RequestManager; the listener receives the response.
		RequestManager.post(url, params, listener);
	}

	protected void buildGroupNotify(Context ctx, String msg) {
		NotificationManager nm = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent in = new Intent(ctx, GroupNotifyActivity.class);
		in.putExtra("msg", msg);
		// The hash also serves as the PendingIntent request code, so each distinct message keeps
		// its own intent with its own msg extra instead of FLAG_UPDATE_CURRENT overwriting a
		// shared one.
		PendingIntent pi = PendingIntent.getActivity(ctx, msg.hashCode(), in,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Notification n = new Notification(R.drawable.launcher, "骑行团最新信息",
				System.currentTimeMillis());
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.defaults |= Notification.DEFAULT_ALL;
		n.contentIntent = pi;

		n.setLatestEventInfo(ctx, "骑行团最新信息", msg, pi);

		nm.notify(msg.hashCode(), n);
	}
}
