/*
 * Opens ReturnFragment's return brand list for any view this listener is attached to.
 */
package com.quanozo.mengsender.fragment;

import android.view.View;

class ReturnBrandsClickListener implements View.OnClickListener {
    final ReturnFragment fragment;

    ReturnBrandsClickListener(ReturnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openReturnBrandList();
    }
}
