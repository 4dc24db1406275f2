/*
 * Single click handler for TraceActivity's brand row, scan icon and trace button. It hides the
 * keyboard, then dispatches by view id to the matching activity method; any other id is ignored.
 */
package com.quanozo.mengsender.activity.trace;

import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;
import com.quanozo.mengsender.R;

class TraceClickListener implements View.OnClickListener {

    final TraceActivity activity;

    TraceClickListener(TraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        switch (v.getId()) {
            case R.id.lay_brand:
                activity.onBrandClick();
                break;
            case R.id.iv_scan:
                activity.openScanner();
                break;
            case R.id.iv_trace:
                activity.onSubmit();
                break;
            default:
                break;
        }
    }
}
