/*
 * Application base that sets the global Logger level from the debuggable flag at startup, logs
 * lifecycle events, and shows toasts through one reused Toast instance.
 */
package com.quanozo.base.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.widget.Toast;

import com.quanozo.base.util.Logger;

public class BaseApplication extends Application {

	private Toast toast;

	@Override
	public void onCreate() {

		Logger.verbose("");
		super.onCreate();
		// 调试版本输出全部日志，否则关闭日志
		if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			Logger.level = Log.VERBOSE;
		} else {
			// Integer.MAX_VALUE makes Logger.isLoggable false, so every log call returns early in
			// non-debuggable builds.
			Logger.level = Integer.MAX_VALUE;
		}
	}

	@Override
	public void onTerminate() {

		Logger.verbose("");
		super.onTerminate();
	}

	@Override
	public void onLowMemory() {

		Logger.verbose("");
		super.onLowMemory();
	}

	/**
	 * 显示Toast消息
	 */
	public void showToast(CharSequence text) {

		// Reusing one Toast means a new message replaces the text of the current one instead of
		// queuing another toast.
		if (toast == null) {
			toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

	public void showToast(int resId) {

		showToast(getString(resId));
	}

}
