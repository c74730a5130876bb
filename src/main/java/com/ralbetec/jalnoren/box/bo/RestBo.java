/*
 * Schedules a one-shot engine timer that, after REST_SECONDS, opens the rest plug-in's dialog
 * activity, found by its class name.
 */
package com.ralbetec.jalnoren.box.bo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 第二步: counts play time and, once REST_SECONDS have passed, asks the rest plug-in to show its
 * rest reminder.
 */
public class RestBo {

	/**
	 * 20 * 60 = 1200 seconds, the timer's delay.
	 */
	public static final float REST_SECONDS = 20 * 60;

	public void startCountTime() {
		Timer timer = new Timer(new TargetSelector(this, "rest(float)", new Object[] { 0f }), REST_SECONDS);
		timer.setOneShot(true);
		Scheduler.getInstance().schedule(timer);
	}

	public void rest(float t) {
		Activity act = (Activity) Director.getInstance().getContext();
		try {
			// The class is looked up by name, so a missing plug-in only throws here; the exception
			// is caught and printed, and nothing opens.
			act.startActivity(new Intent().setComponent(new ComponentName(act, Class.forName("com.jalnoren.plugin.rest.activity.RestDialogActivity"))));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
