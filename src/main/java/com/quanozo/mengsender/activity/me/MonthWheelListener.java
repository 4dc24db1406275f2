/*
 * Updates the birthday month and the zodiac icon when the zodiac wheel moves.
 */
package com.quanozo.mengsender.activity.me;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class MonthWheelListener implements OnWheelChangedListener {

    MonthWheelListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // wheel items are zero-based, months start at 1
        activity.birthday.setMonth(newValue + 1);
        // The icon is derived from the birthday, so it must be read after setMonth for it to show
        // the new month.
        activity.zodiacImage.setImageResource(activity.birthday.zodiacResId());
    }

    private final PersonalInfoActivity activity;

}
