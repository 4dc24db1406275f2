/*
 * Confirm button of the delete dialog; passes the item stored at the long press to deleteItem.
 */
package com.quanozo.menglib.activity;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeletableListActivity activity;

	DeleteConfirmListener(DeletableListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteItem(activity.currentItem);
	}
}
