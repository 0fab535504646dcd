/*
 * One queued notification: title, text, time of day at which CCNotifitionService shows it, and
 * whether it repeats daily.
 */
package com.dormetra.jianwangm4.quick1;

/**一条本地通知: 标题, 内容, 每天的时:分:秒*/
public class NotificationMessage {
	
	String title;
	String content;
	int hour;
	int minute;
	int second;
	public boolean repeat;
	
	/**
	 * Takes content before title.
	 */
	public void setMessage(String content,String title) {
		this.content = content;
		this.title = title;
	}
	
	public void setTime(int hour,int minute,int second) {
		this.hour = hour;
		this.minute = minute;
		this.second = second;
	}
}
