/*
 * Shared click handler for the role row and the file button of the cooperation form. It hides the
 * keyboard, then opens the role wheel or the photo picker, chosen by view id.
 */
package com.quanozo.menglib.activity;

import android.view.View;

import com.quanozo.menglib.LibraryIds;
import com.quanozo.menglib.util.KeyboardUtils;

class RoleClickListener implements View.OnClickListener {
	final BusinessCooperationActivity activity;

	RoleClickListener(BusinessCooperationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(activity);
		int id = v.getId();
		if (id == LibraryIds.ViewIds.lay_role) {
			activity.showRolePicker();
		} else if (id == LibraryIds.ViewIds.btn_file) {
			activity.pickFile("photo_card.jpg");
		}
	}
}
