/*
 * Receives the JPush SDK's callback for tag operations and logs the result's error code at error
 * level; nothing else is done with the result.
 */
package www.mingya.cdapp.message;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class JGPushMessageReceiver extends JPushMessageReceiver {

	@Override
	public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
		String errorcode = String.valueOf((jPushMessage.getErrorCode()));
		Log.e("JGPushMessageErrocode:", String.valueOf(errorcode));
	}

}
