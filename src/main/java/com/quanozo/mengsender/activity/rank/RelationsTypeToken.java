/*
 * Captures List<Relation> as a Gson type, so the relations JSON parses into Relation objects
 * rather than generic maps. The callback field is only stored.
 */
package com.quanozo.mengsender.activity.rank;

import com.google.gson.reflect.TypeToken;
import com.quanozo.menglib.model.Relation;

import java.util.List;

class RelationsTypeToken extends TypeToken<List<Relation>> {

    final RelationsCallback callback;

    RelationsTypeToken(RelationsCallback callback) {
        this.callback = callback;
    }

}
