/*
 * Reports whether a context is an Activity that is neither finishing nor destroyed; any other
 * context gives false.
 */
package com.quanozo.base.util;

import android.app.Activity;
import android.content.Context;

public class ActivityUtils {

	/**
	 * 是否是仍在运行的 Activity
	 */
	public static boolean isAlive(Context context) {

		return context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
	}

}
