/*
 * Turns the static queue filled through addMessage into delayed callbacks on the service's
 * Handler, one per entry, each due at the next occurrence of its hour:minute:second. When a
 * callback fires it posts a notification whose id is the entry's queue index, and repeating
 * entries post themselves again a day later. Every onStartCommand schedules all queued entries
 * again, so the queue must be filled before the service is started. onDestroy drops every pending
 * callback.
 */
package com.dormetra.jianwangm4.quick1;

import java.util.ArrayList;
import java.util.Calendar;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.DateUtils;

/**本地通知服务: 到点发出队列里的通知*/
public class CCNotifitionService extends Service {
	
	/**
	 * Static, so it outlives any one service instance and is shared by whoever adds or clears
	 * messages.
	 */
	static ArrayList<NotificationMessage> messages = new ArrayList<NotificationMessage>();
	
	Handler mHandler = new Handler();
	
	public static void addMessage(NotificationMessage nmObj) {
		messages.add(nmObj);
	}
	
	public static void clearMessage() {
		messages.clear();
	}
	
	@Override
	public int onStartCommand(Intent intent,int flags,int startId) {
		for(int i = 0; i < messages.size(); i++) {
			final NotificationMessage nmObj = messages.get(i);
			// The queue index becomes the notification id, so an entry shows again under the same
			// id and replaces its earlier notification.
			final int id = i;
			// The next hour:minute:second of the day: today when it is still ahead, else tomorrow.
			Calendar time = Calendar.getInstance();
			long now = time.getTimeInMillis();
			time.set(Calendar.HOUR_OF_DAY, nmObj.hour);
			time.set(Calendar.MINUTE, nmObj.minute);
			time.set(Calendar.SECOND, nmObj.second);
			time.set(Calendar.MILLISECOND, 0);
			// "<=" also moves an exactly-now time to tomorrow. Example: at 10:00:00.400 a target
			// of 10:00:00 (milliseconds zeroed) is earlier, so it fires tomorrow.
			if(time.getTimeInMillis() <= now) {
				time.add(Calendar.DAY_OF_MONTH, 1);
			}
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Notification notification = new Notification.Builder(CCNotifitionService.this)
						.setSmallIcon(android.R.drawable.ic_dialog_info)
						.setContentTitle(nmObj.title)
						.setContentText(nmObj.content)
						.build();
					((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(id, notification);
					if(nmObj.repeat) {
						// Reposts this same Runnable, so the chain goes on daily until the handler
						// is cleared.
						mHandler.postDelayed(this, DateUtils.DAY_IN_MILLIS);
					}
				}
			}, time.getTimeInMillis() - now);
		}
		return START_STICKY;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// A null token removes all callbacks, including the daily chains.
		mHandler.removeCallbacksAndMessages(null);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
