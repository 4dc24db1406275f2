/*
 * Click listener that flips the register screen's agreement checkbox, so any view it is attached
 * to toggles the box.
 */
package com.quanozo.mengsender.activity.login;

import android.view.View;

class ToggleCheckListener implements View.OnClickListener {
    final RegisterActivity activity;

    ToggleCheckListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.agreeCheck.setChecked(!activity.agreeCheck.isChecked());
    }
}
