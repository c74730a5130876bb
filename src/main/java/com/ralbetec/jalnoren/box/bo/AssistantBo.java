/*
 * Opens the private SharedPreferences file named "box" through the engine Director's context and
 * hands it out; init must run first, since getSp returns null until then.
 */
package com.ralbetec.jalnoren.box.bo;

import android.content.Context;
import android.content.SharedPreferences;

import com.wiyun.engine.nodes.Director;

/**
 * 第一步: keeps the box's settings store, which the other box business objects read and write.
 */
public class AssistantBo {

	static SharedPreferences sp;

	public static void init() {
		sp = Director.getInstance().getContext().getSharedPreferences("box", Context.MODE_PRIVATE);
	}

	public static SharedPreferences getSp() {
		return sp;
	}
}
