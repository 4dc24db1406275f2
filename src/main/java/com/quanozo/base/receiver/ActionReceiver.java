/*
 * Broadcast receiver that only logs the action of each intent it receives.
 */
package com.quanozo.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanozo.base.util.Logger;

public class ActionReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null action is logged as the text "null".
		Logger.verbose(intent.getAction());
	}
}
