/*
 * A click listener for a courier row's check area that flips the row's check box, letting
 * UserCheckedListener record the change.
 */
package com.quanozo.mengsender.adapter;

import android.view.View;

class UserCheckAreaClickListener implements View.OnClickListener {
    final UserAdapter adapter;
    final UserAdapter.UserViewHolder holder;

    UserCheckAreaClickListener(UserAdapter adapter, UserAdapter.UserViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
    }
}
