package org.cocos2dx.lua;

/**
 * A local notification that PushManager shows while the game is in the background.
 */
public class PushMessage {

	private String pushTag;
	private String content;
	/**
	 * hour and minute are stored as given, with no range check here.
	 */
	private int hour;
	private int minute;
	private int daily;

	public PushMessage(String pushTag, String content, int hour, int minute, int daily) {
		this.pushTag = pushTag;
		this.content = content;
		this.hour = hour;
		this.minute = minute;
		this.daily = daily;
	}

	public String getPushTag() {
		return pushTag;
	}

	public String getContent() {
		return content;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	public int getDaily() {
		return daily;
	}

}
