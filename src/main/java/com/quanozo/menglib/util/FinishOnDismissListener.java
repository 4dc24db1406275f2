/*
 * Finishes the host activity when a dialog is dismissed; for a context that is not an Activity the
 * listener does nothing.
 */
package com.quanozo.menglib.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final Context activity;

    FinishOnDismissListener(Context activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity instanceof  Activity){
            ((Activity) activity).finish();
        }
    }
}
