package com.quanozo.menglib.activity;

import android.view.View;

class TitleBarBackListener implements View.OnClickListener {

    final TitleBarActivity2 activity;
    TitleBarBackListener(TitleBarActivity2 titleBarActivity2) {
        this.activity = titleBarActivity2;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleBarBack();
    }
}
