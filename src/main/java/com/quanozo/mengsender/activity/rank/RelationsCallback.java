/*
 * Parses the relations reply into a list of Relation, using the generic type captured by
 * RelationsTypeToken, and passes it to showRelations. A null parse result is skipped, and failures
 * are only logged.
 */
package com.quanozo.mengsender.activity.rank;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.Relation;
import com.quanozo.menglib.util.GsonHolder;

import java.util.List;

class RelationsCallback extends DialogResponseHandler {

    final CourierDetailActivity activity;

    RelationsCallback(CourierDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        List<Relation> relations = GsonHolder.fromJson(response, new RelationsTypeToken(this).getType());
        if (relations != null) {
            activity.showRelations(relations);
        }
    }

    @Override
    protected void onFailure(String response) {
        Logger.error(response);
    }

}
