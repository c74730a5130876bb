/*
 * Adds play spans, measured in milliseconds on the monotonic elapsed clock, to the play_time
 * preference; the upload logs that sum and resets it.
 */
package com.ralbetec.jalnoren.box.bo;

import android.os.SystemClock;
import android.util.Log;

/**
 * 第三到第五步: collects the time played, in the box's settings store. Play time runs between
 * startCollection and endCollection; the upload hands the total on and starts again from zero.
 */
public class CollectDataBo {

	static final String PLAY_TIME = "play_time";
	/**
	 * Static, so every instance shares it; -1 marks no open span, so endCollection without a start
	 * adds nothing.
	 */
	static long start = -1;

	public void uploadDataAndStartCollection() {
		long total = AssistantBo.getSp().getLong(PLAY_TIME, 0);
		Log.i("CollectDataBo", "play time " + total + " ms");
		AssistantBo.getSp().edit().putLong(PLAY_TIME, 0).apply();
		startCollection();
	}

	public void startCollection() {
		start = SystemClock.elapsedRealtime();
	}

	public void endCollection() {
		if (start < 0) {
			return;
		}
		// Example: a stored 5000, a start at 1000 and a clock now at 4000 give 8000.
		long total = AssistantBo.getSp().getLong(PLAY_TIME, 0) + SystemClock.elapsedRealtime() - start;
		AssistantBo.getSp().edit().putLong(PLAY_TIME, total).apply();
		start = -1;
	}
}
