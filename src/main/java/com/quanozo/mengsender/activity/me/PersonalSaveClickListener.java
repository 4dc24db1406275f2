/*
 * Saves the profile when the title bar's submit button is tapped, hiding the soft keyboard before
 * saveProfile checks and submits the fields.
 */
package com.quanozo.mengsender.activity.me;

import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;

class PersonalSaveClickListener implements View.OnClickListener {

    PersonalSaveClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        activity.saveProfile();
    }

    final PersonalInfoActivity activity;
}
