/*
 * Keeps the profile's gender in step with the gender wheel: each change sets the icon and the
 * selected value from the new wheel position.
 */
package com.quanozo.mengsender.activity.me;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

import com.quanozo.menglib.model2.Gender;
import com.quanozo.menglib.util.ViewBindings;

class GenderWheelListener implements OnWheelChangedListener {

    GenderWheelListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        activity.genderImage.setImageResource(ViewBindings.genderTextIcons.get(newValue));
        // The wheel position is used as the Gender ordinal, so the wheel items must follow the
        // enum's order; position 0 selects Gender.values()[0].
        activity.gender = Gender.values()[newValue];
    }

    private final PersonalInfoActivity activity;
}
