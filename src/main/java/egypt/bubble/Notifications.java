/*
 * Schedules and clears local notifications for CarnivalActivity. ScheduleNotification builds the
 * notification right away and hands it to NotificationPublisher through a broadcast that an alarm
 * fires later.
 */
package egypt.bubble;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/******************************************************************************
Summary:
 * Schedule local notification
******************************************************************************/
@SuppressLint("NewApi")
public class Notifications
{
	public static void ClearAllNotifications()
	{
		NotificationManager notificationManager = (NotificationManager) CarnivalActivity._activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes every notification this app is currently showing; it does not cancel an alarm
		// that has not fired yet.
		notificationManager.cancelAll();
	}
	
	public static void ScheduleNotification(int sec , String title , String msg)
	{
		Notification.Builder builder = new Notification.Builder(CarnivalActivity._activity);
		builder.setContentTitle(title);
		builder.setContentText(msg);
		builder.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true);
		Intent resultIntent = new Intent(CarnivalActivity._activity, CarnivalActivity.class);
		
		// The back stack makes a tap on the notification open CarnivalActivity.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(CarnivalActivity._activity);
		stackBuilder.addNextIntent(resultIntent);
		PendingIntent resultPendingIntent =
		        stackBuilder.getPendingIntent(
		            0,
		            PendingIntent.FLAG_ONE_SHOT
		        );
		builder.setContentIntent(resultPendingIntent);
		
		Notification notification = builder.build();
		
		Intent notificationIntent = new Intent(CarnivalActivity._activity, NotificationPublisher.class);
		// The same id, 1, is passed every time.
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
		// Request code 0 with FLAG_UPDATE_CURRENT matches any earlier pending broadcast, so
		// scheduling again replaces its extras, and AlarmManager.set replaces the earlier alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(CarnivalActivity._activity, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Multiplying by 1000L keeps the product in long, so a value such as sec = 3,000,000 does
		// not overflow int.
		long futureInMillis = SystemClock.elapsedRealtime() + sec * 1000L;
		AlarmManager alarmManager = (AlarmManager)CarnivalActivity._activity.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
	}
	
	public static void AskPermission()
	{
	}
}
