/*
 * Shows the grade label that matches the rating bar's value, taken from the rating_grades string
 * array.
 */
package com.quanozo.mengsender.activity.manage;

import android.widget.RatingBar;

import com.quanozo.mengsender.R;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    RatingChangeListener(OrderFinishDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // A change not made by the user, such as a value set from code, calls disableRating.
        if(!fromUser) {
            activity.disableRating();
        }
        // 显示评分结果
        String[] ratingGrades = activity.getResources().getStringArray(R.array.rating_grades);
        // Rounding picks the label slot, e.g. 3.5 rounds to 4 and shows ratingGrades[4]; a slot
        // past the end of the array shows no label.
        int index = Math.round(rating);
        if(index < ratingGrades.length) {
            activity.gradeText.setText(ratingGrades[index]);
        }
    }

    final OrderFinishDetailActivity activity;
}
