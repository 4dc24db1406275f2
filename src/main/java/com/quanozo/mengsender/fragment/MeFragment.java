/*
 * Shows the current user's name, avatar, total order count and this month's order count, with an
 * icon for the current month, plus rows that lead to other screens. Views are looked up once in
 * onActivityCreated, after onCreateView has inflated the layout, and the five clickable rows share
 * one MeClickListener. Each resume redraws the values from the user manager's current user.
 */
package com.quanozo.mengsender.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanozo.menglib.model.User;
import com.quanozo.menglib.util.ViewBindings;
import com.quanozo.menglib.widget.NetworkImageView;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.support.SenderBase;

import java.util.Calendar;

public class MeFragment extends SenderBase {
	private View avatarLayout;
	private NetworkImageView avatarView;
	private TextView nameView;
	private TextView totalNumView;
	private TextView monthNumView;
	private TextView monthDescView;
	private View aboutLayout;
	private View feedbackLayout;
	private View cooperationLayout;
	private View settingLayout;

	/**
	 * One listener serves every row because it tells the rows apart by view id.
	 */
	private View.OnClickListener clickListener = new MeClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_me, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		bindViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the current user on every resume, so the counts and name are drawn again each
		// time the fragment returns.
		refresh();
	}

	private void bindViews() {
		// getView returns the layout inflated in onCreateView, so this must not run before
		// onActivityCreated.
		View view = getView();
		avatarLayout = view.findViewById(R.id.lay_avatar);
		avatarView = (NetworkImageView) view.findViewById(R.id.iv_avatar);
		nameView = (TextView) view.findViewById(R.id.tv_name);
		totalNumView = (TextView) view.findViewById(R.id.tv_num_total);
		monthNumView = (TextView) view.findViewById(R.id.tv_num_cur_month);
		monthDescView = (TextView) view.findViewById(R.id.tv_num_cur_month_desc);

		aboutLayout = view.findViewById(R.id.lay_about);
		feedbackLayout = view.findViewById(R.id.lay_feedback);
		cooperationLayout = view.findViewById(R.id.lay_business_cooperation);
		settingLayout = view.findViewById(R.id.lay_setting);

		avatarLayout.setOnClickListener(clickListener);
		aboutLayout.setOnClickListener(clickListener);
		feedbackLayout.setOnClickListener(clickListener);
		cooperationLayout.setOnClickListener(clickListener);
		settingLayout.setOnClickListener(clickListener);
	}

	@Override
	public void refresh() {
		super.refresh();
		User user = getUserManager().getCurrentUser();
		// With no current user, the views keep whatever they showed before.
		if (user != null) {
			// The default avatar resource is set first, and then the user's avatar URL is handed
			// to the NetworkImageView.
			avatarView.setImageResource(R.drawable.default_avatar_sender);
			avatarView.setImageUrl(user.getAvatar());
			nameView.setText(user.getName());
			String totalOrder = "0";
			// A null count is shown as "0".
			if (user.getOrderCount() != null) {
				totalOrder = user.getOrderCount().toString();
			}
			totalNumView.setText(totalOrder);
			String curOrder = "0";
			if (user.getOrderCountThisMonth() != null) {
				curOrder = user.getOrderCountThisMonth().toString();
			}
			monthNumView.setText(curOrder);
			// Calendar.MONTH is zero-based
			int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
			// The one-based month selects the icon, so March gives key 3. The icon is drawn to the
			// left of the month label, with nothing on the other sides.
			monthDescView.setCompoundDrawablesWithIntrinsicBounds(ViewBindings.monthIcons.get(month), 0, 0, 0);
		}
	}
}
