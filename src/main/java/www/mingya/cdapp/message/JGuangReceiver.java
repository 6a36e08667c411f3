/*
 * Handles JPush broadcasts by first logging every extra on the intent, then branching on the
 * intent action. Registration, custom-message, notification-received, rich-push and connection
 * actions are only logged. An opened notification launches the Home activity and passes along the
 * same extras. Any exception thrown during handling is caught, and the method then simply returns.
 */
package www.mingya.cdapp.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Set;

import www.mingya.cdapp.activity.Home;

/*
 * 接收自定义消息 处理消息
 */
public class JGuangReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// getExtras can return null when the intent has no extras; the NullPointerException on
			// the next line goes to the catch, and handling ends with nothing logged.
			Bundle bundle = intent.getExtras();
			String title = bundle.getString("cn.jpush.android.TITLE");
			String message = bundle.getString("cn.jpush.android.MESSAGE");
			Set<String> keySet = bundle.keySet();
			// Each extra is logged as its key and then its value, before any action check, so
			// every action type is dumped in full.
			for (String setKey : keySet) {
				Log.i("yunwei", setKey);
				Log.e("yunwei", String.valueOf(bundle.get(setKey)));
			}
			Log.i("yunwei", "MyReceiver接收到的消息内容： title: " + title + " message: " + message + keySet.toString());
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				Log.d("yunwei", "[MyReceiver] 接收Registration Id : " + regId);
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				Log.d("yunwei", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				Log.d("yunwei", "[MyReceiver] 接收到推送下来的通知");
				int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				Log.d("yunwei", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				// 通知，点击打开通知
				Log.d("yunwei", "[MyReceiver] 用户点击打开了通知");
				{
					// The whole received bundle is forwarded, so Home sees the same extras that
					// were logged above.
					Intent i = new Intent(context, Home.class); //自定义打开的界面
					i.putExtras(bundle);
					// NEW_TASK is needed because a receiver's context is not an Activity;
					// CLEAR_TOP brings an existing Home instance forward by finishing the
					// activities above it in the task.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				}
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				Log.d("yunwei", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// Defaults to false when the connection extra is absent.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				Log.w("yunwei", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
			} else {
				Log.d("yunwei", "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e) {
			return;
		}
	}

}
