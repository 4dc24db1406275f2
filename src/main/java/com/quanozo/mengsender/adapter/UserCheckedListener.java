/*
 * Mirrors one courier row's check box into UserAdapter.checkedUsers: checking adds the user unless
 * an equal one is present, and unchecking removes the first equal entry. This listener never adds
 * a duplicate.
 */
package com.quanozo.mengsender.adapter;

import android.widget.CompoundButton;

import com.quanozo.menglib.model.User;

class UserCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final UserAdapter adapter;
    final User user;

    UserCheckedListener(UserAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            if (!adapter.checkedUsers.contains(user)) adapter.checkedUsers.add(user);
        } else {
            adapter.checkedUsers.remove(user);
        }
    }
}
