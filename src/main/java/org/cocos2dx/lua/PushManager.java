/*
 * Keeps a static map of push messages keyed by tag and posts them as status-bar notifications.
 * addPush and removePush edit the map. showNotification posts every stored message at once.
 * clearNotification cancels the app's notifications and empties the map.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.smile.advtwd.google.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class PushManager {

	/**
	 * An existing tag is replaced by a later addPush.
	 */
	public static Map<String, PushMessage> pushMap = new HashMap<String, PushMessage>();

	public static void push(Activity activity, String ticker, String content, int hour, int minute, int day, int id) {
		long when = 0;

		// 지정한 시각과 요일로 설정.
		Calendar cal = Calendar.getInstance();
		// HOUR is the 12-hour field, so lenient Calendar rolls 15 into the next AM/PM half.
		cal.set(Calendar.HOUR, hour);
		cal.set(Calendar.MINUTE, minute);
		// Uses Calendar numbering, where SUNDAY is 1.
		cal.set(Calendar.DAY_OF_WEEK, day);

        // Only the displayed timestamp; notify posts immediately.
        when = cal.getTimeInMillis();

		// 알림 매니저를 얻는다
		NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// 상태 바에 띄울 알림을 만든다 
		Notification notification  = new Notification(R.drawable.push_icon, "통지", when);

		// 알림이 계속 표시되도록
		notification.flags |= Notification.FLAG_ONGOING_EVENT;

		// 확인하면 자동으로 알림이 제거 되도록
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent notificationIntent = new Intent(activity, activity.getClass());
		PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, notificationIntent, 0);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, content);
		notification.contentIntent = pendingIntent;
		// Reusing a tag and id pair replaces that notification.
		notificationManager.notify(ticker, id, notification);

	}

	public static void showNotification(Activity activity) {
		// Ids follow HashMap iteration order, so a message's id can change between calls.
		int id = 1;
		for(Object key : pushMap.keySet()) {
			PushMessage pushMessage = pushMap.get(key);
			push(activity, pushMessage.getPushTag(), pushMessage.getContent(), pushMessage.getHour(), pushMessage.getMinute(), pushMessage.getDaily(), id);
			id++;
		}
	}

	public static void clearNotification(Activity activity) {
		NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
		pushMap.clear();
	}

	public static void addPush(String pushTag, String message, int hour, int minute, int daily) {
		PushMessage pushMessage = new PushMessage(pushTag, message, hour, minute, daily);
		pushMap.put(pushTag, pushMessage);
	}

	public static void removePush(String pushTag) {
		pushMap.remove(pushTag);
	}

}
