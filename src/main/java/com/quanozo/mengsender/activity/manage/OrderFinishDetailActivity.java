/*
 * Finished-order detail with a star rating. An ungraded order shows the submit button, a graded
 * one shows its grade in the rating bar, and submitGrade sends the rounded star count for orderId.
 * The action layout is hidden, and disableRating makes the bar read-only and hides the button.
 */
package com.quanozo.mengsender.activity.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.model.Order;
import com.quanozo.mengsender.R;

public class OrderFinishDetailActivity extends OrderPairDetailActivity {
    private RatingBar ratingBar;
    TextView gradeText;
    private View submitButton;
    private View.OnClickListener submitClickListener = new SubmitClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGradeViews();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_order_finish_detail);
    }

    private void initGradeViews() {
        ratingBar = (RatingBar) findViewById(R.id.rb_grade);
        gradeText = (TextView) findViewById(R.id.tv_grade);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(submitClickListener);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    @Override
    protected void resetLayouts() {
        completeOrderLayout.moveExpressToTop();
        ViewUtils.hide(orderActionLayout, true);
    }

    @Override
    protected void showOrder(Order order) {
        super.showOrder(order);
        // A grade of null or 0 counts as not yet rated.
        if (order.getGrade() == null || order.getGrade() == 0) {
            ViewUtils.show(submitButton);
        } else {
            ratingBar.setRating(order.getGrade());
        }
    }

    final void submitGrade() {
        // The rating is rounded to whole stars: 3.5 becomes 4, while 0.4 becomes 0 and is rejected
        // with a prompt.
        int grade = Math.round(ratingBar.getRating());
        if (grade == 0) {
            showToast("请选择星级");
        } else {
            getUserService().gradeOrder(orderId, grade, new ReviewCallback(this));
        }
    }

    final void disableRating() {
        // Indicator mode stops the user from changing the stars.
        ratingBar.setIsIndicator(true);
        ViewUtils.hide(submitButton);
    }
}
