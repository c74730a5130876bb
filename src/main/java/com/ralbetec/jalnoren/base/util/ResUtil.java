/*
 * Resolves string resource ids with the Director singleton's context rather than the App.
 */
package com.ralbetec.jalnoren.base.util;

import com.wiyun.engine.nodes.Director;

/**
 * Reads the app's resources through the engine's context.
 */
public class ResUtil {

	public static String getValue(int id) {
		return Director.getInstance().getContext().getString(id);
	}
}
