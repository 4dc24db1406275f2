/*
 * A rank adapter for couriers: the same RankAdapter, with its courier flag set after the parent
 * constructor has run.
 */
package com.quanozo.mengsender.adapter;

import android.content.Context;

import com.quanozo.menglib.model.User;

import java.util.List;

public class CourierRankAdapter extends RankAdapter {

    public CourierRankAdapter(Context context, List<User> items) {
        super(context, items);
        this.courier = true;
    }

}
