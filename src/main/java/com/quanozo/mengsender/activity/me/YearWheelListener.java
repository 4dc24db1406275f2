/*
 * Writes the chosen birth year into the profile's birthday when the year wheel moves, then
 * refreshes the year text.
 */
package com.quanozo.mengsender.activity.me;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class YearWheelListener implements OnWheelChangedListener {

    YearWheelListener(PersonalInfoActivity activity, ArrayList<String> years) {
        this.activity = activity;
        this.years = years;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The wheel position indexes the same list the adapter shows, so position i gives
        // years.get(i); e.g. position 0 is the oldest year offered.
        activity.birthday.setYear(Integer.parseInt(years.get(newValue)));
        activity.birthdayText.setText(activity.birthday.year());
    }

    private final PersonalInfoActivity activity;
    private final ArrayList<String> years;
}
