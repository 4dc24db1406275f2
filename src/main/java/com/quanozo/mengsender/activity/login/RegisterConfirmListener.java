/*
 * A dialog button listener that starts registration with the phone number and password it captured
 * when built.
 */
package com.quanozo.mengsender.activity.login;

import android.content.DialogInterface;

class RegisterConfirmListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;
    final String phone;
    final String password;

    RegisterConfirmListener(RegisterActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so any dialog button this listener is set on starts registration.
        activity.requestRegister(phone, password);
    }
}
