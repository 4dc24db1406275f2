/*
 * Routes taps on the profile rows to the activity. The avatar row starts the camera with a fixed
 * file name, and the other rows open the gender, region, birth year or zodiac pickers. The soft
 * keyboard is hidden first on every tap, so it is closed while a picker shows.
 */
package com.quanozo.mengsender.activity.me;

import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;
import com.quanozo.mengsender.R;

class PersonalInfoClickListener implements View.OnClickListener {

    PersonalInfoClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        switch (v.getId()) {
            case R.id.lay_avatar:
                // The activity stores this name so the camera result can find the photo file.
                activity.takeAvatarPhoto("photo_avatar.jpg");
                break;
            case R.id.lay_gender:
                activity.showGenderPicker();
                break;
            case R.id.lay_region:
                activity.openRegionPicker();
                break;
            case R.id.lay_birthday:
                activity.showBirthdayPicker();
                break;
            case R.id.lay_zodiac:
                activity.showZodiacPicker();
                break;
        }
    }

    final PersonalInfoActivity activity;
}
