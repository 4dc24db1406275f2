/*
 * Submit handler for the title bar of the inform screen. It hides the soft keyboard first, then
 * calls submit, which checks the text and sends it.
 */
package com.quanozo.mengsender.activity.rank;

import android.view.View;
import android.view.View.OnClickListener;

import com.quanozo.menglib.util.KeyboardUtils;

class InformSubmitListener implements OnClickListener {

    final InformCourierActivity activity;


    InformSubmitListener(InformCourierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        activity.submit();
    }

}
