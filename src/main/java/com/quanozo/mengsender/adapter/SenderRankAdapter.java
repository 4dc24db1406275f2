/*
 * RankAdapter fixed to the sender presentation: region text, sender default avatar, and hidden
 * level and medal views.
 */
package com.quanozo.mengsender.adapter;

import android.content.Context;

import com.quanozo.menglib.model.User;

import java.util.List;

public class SenderRankAdapter extends RankAdapter {
    public SenderRankAdapter(Context context, List<User> list) {
        super(context, list);
        this.courier = false;
    }
}
