/*
 * Click listener for the inform button of CourierDetailActivity. It calls inform only for the
 * btn_inform id and ignores clicks from any other view.
 */
package com.quanozo.mengsender.activity.rank;

import android.view.View;
import android.view.View.OnClickListener;

import com.quanozo.mengsender.R;

class InformClickListener implements OnClickListener {

    final CourierDetailActivity activity;

    InformClickListener(CourierDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_inform:
                activity.inform();
                break;
            default:
                break;
        }
    }

}
