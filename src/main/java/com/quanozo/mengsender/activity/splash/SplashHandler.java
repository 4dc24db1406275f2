/*
 * Routes delayed splash messages on the thread that created it. Code 1002 swaps in the splash
 * image and schedules 1001, and 1001 picks the next screen; any other code is ignored.
 */
package com.quanozo.mengsender.activity.splash;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashScreenActivity activity;
    
    SplashHandler(SplashScreenActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                activity.navigateNext();
                break;
            case 1002:
                activity.scheduleNextScreen();
                break;
            default:
                break;
        }
    }
}
