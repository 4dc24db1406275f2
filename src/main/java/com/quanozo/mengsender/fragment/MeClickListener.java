/*
 * Routes clicks on the profile screen's rows to the matching open method of MeFragment, chosen by
 * the clicked view's id; views with any other id are ignored.
 */
package com.quanozo.mengsender.fragment;

import android.view.View;

import com.quanozo.mengsender.R;

class MeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_avatar:
                fragment.openPersonalInfo();
                break;
            case R.id.lay_about:
                fragment.openAbout();
                break;
            case R.id.lay_feedback:
                fragment.openFeedback();
                break;
            case R.id.lay_business_cooperation:
                fragment.openBusinessCooperation();
                break;
            case R.id.lay_setting:
                fragment.openSettings();
                break;
        }
    }

    /**
     * Set once in the constructor; MeFragment creates this listener in a field initializer and
     * passes itself.
     */
    final MeFragment fragment;

    MeClickListener(MeFragment meFragment) {
        fragment = meFragment;
    }
}
