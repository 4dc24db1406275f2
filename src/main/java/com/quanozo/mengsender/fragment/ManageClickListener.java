/*
 * Routes clicks on ManageFragment's entries by view id. The three order entries open the same
 * order page with tab 0, 1 or 2, and the relation and contact entries open their list or add
 * pages; any other id does nothing.
 */
package com.quanozo.mengsender.fragment;

import android.view.View;

import com.quanozo.mengsender.R;

class ManageClickListener implements View.OnClickListener {
    final ManageFragment fragment;

    ManageClickListener(ManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_order_pair:
                // The tab indexes follow the order pair, accept and finish entries in that
                // sequence.
                fragment.openOrderTab(0);
                break;

            case R.id.lay_order_accept:
                fragment.openOrderTab(1);
                break;

            case R.id.lay_order_finish:
                fragment.openOrderTab(2);
                break;

            case R.id.lay_relation_list:
                fragment.openRelationList();
                break;

            case R.id.lay_relation_add:
                fragment.openRelationAdd();
                break;

            case R.id.lay_contact_list:
                fragment.openContactList();
                break;

            case R.id.lay_contact_add:
                fragment.openContactAdd();
                break;
        }
    }
}
