/*
 * Base for list screens whose rows are User couriers. createAdapter wraps the items in a
 * UserAdapter, so every subclass shows its rows through that adapter.
 */
package com.quanozo.mengsender.activity.manage;

import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.activity.BaseListActivity;
import com.quanozo.menglib.model.User;
import com.quanozo.mengsender.adapter.UserAdapter;

import java.util.List;

/**
 * 列表项为快递员的列表基类
 */
public abstract class UserListBaseActivity extends BaseListActivity<User> {
    @Override
    protected BaseListAdapter<User> createAdapter(List<User> items) {
        return new UserAdapter(this, items);
    }
}
