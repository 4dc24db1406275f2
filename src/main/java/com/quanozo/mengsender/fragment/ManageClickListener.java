package com.quanozo.mengsender.fragment;

import android.view.View;

import com.quanozo.mengsender.R;

/**
 * Maps ManageFragment views to actions by view id.
 */
class ManageClickListener implements View.OnClickListener {
    final ManageFragment outer;

    ManageClickListener(ManageFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tab indexes 0, 1 and 2 follow pair, accept and finish, and are passed to
            // expressmanage as tabIndex.
            case R.id.lay_order_pair:
                outer.openOrderTab(0);
                break;

            case R.id.lay_order_accept:
                outer.openOrderTab(1);
                break;

            case R.id.lay_order_finish:
                outer.openOrderTab(2);
                break;

            case R.id.lay_relation_list:
                outer.openRelationList();
                break;

            case R.id.lay_relation_add:
                outer.openRelationAdd();
                break;

            case R.id.lay_contact_list:
                outer.openContactList();
                break;

            case R.id.lay_contact_add:
                outer.openContactAdd();
                break;
        }
    }
}
