/*
 * Turns each received broadcast into a status-bar notification. Its text is the intent's "message"
 * extra, it vibrates, and tapping it opens MainActivity.
 */
package jp.galsanex.barabaranba;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceivedActivity extends BroadcastReceiver {

    private static final String TAG = ReceivedActivity.class.getSimpleName();
	public static final int NOTIFICATION_REQUEST_CODE = 100;
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.ic_launcher, "テストです。", System.currentTimeMillis());
		
		Intent nIntent = new Intent(context, MainActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_REQUEST_CODE, nIntent, 0);
		String message = intent.getStringExtra("message");
		notification.setLatestEventInfo(context, "ゲーム名", message , contentIntent);
		// Entries alternate off and on durations in milliseconds, starting with no delay, giving
		// six 200 ms pulses separated by 100 ms gaps.
		long[] vibPattern = { 0, 200, 100, 200, 100, 200, 100,200, 100, 200, 100,200};
		notification.vibrate = vibPattern;
		// The notification id is fixed, so each new broadcast replaces the previous notification
		// instead of adding another.
		nManager.notify(R.string.app_name, notification);
	}
	


    
}
