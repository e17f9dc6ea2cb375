/*
 * Robolectric tests of the launch path. Host.start binds the store's billing service and builds
 * the activity, and each test checks what follows: the static activity and service with a loaded
 * price, engine callbacks made from another thread, a rewarded video and a scheduled notification.
 * NativeSide.calls records the native callbacks in order, so the tests compare them as one list.
 */
package egypt.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.SystemClock;

import engine.NativeSide;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startBindsTheStoreAndLoadsThePrices()
	{
		CarnivalActivity activity = Host.start();

		assertSame(activity, CarnivalActivity._activity);
		assertNotNull(CarnivalActivity.mService);
		// Host.start has idled the main looper, so the service has connected and the prices are
		// loaded; 0.99 USD, formatted for the US locale by the store, reads $0.99.
		assertEquals("$0.99", InAppPurchases.GetLocalePrice(9));
	}

	@Test
	public void resultsFromAnotherThreadReachTheEngineOnTheUiThread() throws InterruptedException
	{
		CarnivalActivity activity = Host.start();
		VideoAds videoAds = new VideoAds();

		Thread engine = new Thread(() -> {
			activity.mInAppPurchases.CallBackPurchaseSuccess(9, 3);
			activity.mInAppPurchases.CallBackPurchaseFailed();
			videoAds.CallBackVideoFinished("zone", true);
		});
		engine.start();
		engine.join();
		// Calls made off the UI thread are not delivered at once: after join, nothing has reached
		// the engine until the main looper runs.
		assertTrue(NativeSide.calls.isEmpty());

		// Idling runs the posted work in the order it was posted, so the three calls keep the
		// engine thread's order.
		Host.idle();
		assertEquals(List.of("callBackPurchaseSuccess(9, 3)", "callBackPurchaseFailed()", "callBackVideoFinished(zone, true)"),
				NativeSide.calls);
	}

	@Test
	public void rewardedVideoReachesTheEngine()
	{
		Host.start();
		assertTrue(VideoAds.canShow());
		VideoAds.Show("zone");

		// The mediation agent plays the video straight through to its reward, so the engine is
		// told it was not skipped, and the call arrives on the test's own thread without idling.
		assertEquals(List.of("callBackVideoFinished(zone, false)"), NativeSide.calls);
	}

	@Test
	public void scheduledNotificationIsPostedAndCleared()
	{
		CarnivalActivity activity = Host.start();
		Notifications.ScheduleNotification(60, "Title", "Text");
		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
		// The trigger is relative to elapsed time since boot: 60 seconds is 60000 ms on top of
		// elapsedRealtime, which does not move while the test runs.
		assertEquals(SystemClock.elapsedRealtime() + 60000, alarm.getTriggerAtMs());

		alarms.fireAlarm(alarm);
		Host.idle();
		ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));
		// The posted notification is looked up under ID 1.
		Notification notification = notifications.getNotification(1);
		assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Text", notification.extras.getString(Notification.EXTRA_TEXT));
		// Tapping it opens CarnivalActivity through its saved intent.
		assertEquals(CarnivalActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		Notifications.ClearAllNotifications();
		assertEquals(0, notifications.size());
	}
}
