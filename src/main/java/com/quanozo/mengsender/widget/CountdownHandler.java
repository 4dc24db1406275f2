package com.quanozo.mengsender.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Bound to the thread that creates the layout, and ticks run there. Only COUNTDOWN messages
 * refresh the view.
 */
class CountdownHandler extends Handler {

	final OrderActionLayout layout;
	static final int COUNTDOWN = 301;

	CountdownHandler(OrderActionLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case COUNTDOWN:
				layout.updateCountdown();
				break;
			default:
				break;
		}
	}

}
