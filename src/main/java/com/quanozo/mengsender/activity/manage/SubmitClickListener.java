/*
 * Sends the chosen grade only when the tapped view has the id btn_submit; taps on any other view
 * it is attached to are ignored.
 */
package com.quanozo.mengsender.activity.manage;

import android.view.View;

import com.quanozo.mengsender.R;

class SubmitClickListener implements View.OnClickListener {

    SubmitClickListener(OrderFinishDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                activity.submitGrade();
                break;
        }
    }

    final OrderFinishDetailActivity activity;
}
