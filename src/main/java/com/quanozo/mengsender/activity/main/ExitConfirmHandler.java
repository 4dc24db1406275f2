/*
 * Handler that ends the main screen's double-back exit window: message code 1 clears exitPending,
 * and any other code is ignored.
 */
package com.quanozo.mengsender.activity.main;

import android.os.Handler;
import android.os.Message;

class ExitConfirmHandler extends Handler {
    final MainActivity activity;

    ExitConfirmHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.exitPending = false;
                break;
        }
    }
}
