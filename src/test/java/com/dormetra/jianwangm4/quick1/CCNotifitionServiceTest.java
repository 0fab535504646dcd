/*
 * Checks that messages queued through sg reach CCNotifitionService, fire at their time, that only
 * the repeating one comes back a day later, and that stopping leaves nothing scheduled.
 * Robolectric's paused main looper lets idleFor move the clock forward and run due callbacks.
 */
package com.dormetra.jianwangm4.quick1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class CCNotifitionServiceTest {

	@Test
	public void notifiesAtTheTimeAndRepeatsDaily() {
		sg activity = Robolectric.buildActivity(sg.class).setup().get();
		NotificationManager manager = activity.getSystemService(NotificationManager.class);
		Calendar inAnHour = Calendar.getInstance();
		inAnHour.add(Calendar.HOUR_OF_DAY, 1);
		// A time one hour ahead is always still to come, so the service's delay is just under 60
		// minutes.
		int hour = inAnHour.get(Calendar.HOUR_OF_DAY), minute = inAnHour.get(Calendar.MINUTE), second = inAnHour.get(Calendar.SECOND);
		// As the assertions show, the arguments run repeat, hour, minute, second, then content,
		// then title.
		sg.addMessage(true, hour, minute, second, "daily text", "daily");
		sg.addMessage(false, hour, minute, second, "once text", "once");
		sg.startService();
		// sg.startService only records the intent here; the test builds and starts the service
		// itself with that intent.
		Intent intent = shadowOf(activity).getNextStartedService();
		assertEquals(CCNotifitionService.class.getName(), intent.getComponent().getClassName());
		ServiceController<CCNotifitionService> service = Robolectric.buildService(CCNotifitionService.class, intent).create().startCommand(0, 1);

		// 61 minutes covers the roughly 60-minute delay with room to spare.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
		List<Notification> shown = shadowOf(manager).getAllNotifications();
		assertEquals(2, shown.size());
		assertEquals("daily", shadowOf(shown.get(0)).getContentTitle());
		assertEquals("daily text", shadowOf(shown.get(0)).getContentText());
		assertEquals("once", shadowOf(shown.get(1)).getContentTitle());
		assertEquals("once text", shadowOf(shown.get(1)).getContentText());

		// Clearing the shown list lets the next count see only new posts.
		manager.cancelAll();
		// A day later only the repeating entry's chain has fired again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
		shown = shadowOf(manager).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("daily", shadowOf(shown.get(0)).getContentTitle());

		// Stopping drops the queue: a new start schedules nothing.
		sg.stopService();
		// destroy removes the first service's pending daily callbacks, so they cannot post during
		// the next two days.
		service.destroy();
		manager.cancelAll();
		// A fresh service over the emptied static queue schedules nothing.
		Robolectric.buildService(CCNotifitionService.class, intent).create().startCommand(0, 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(2));
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
	}
}
