/*
 * A SimpleAdapter that also keeps the list activity it was built for; all binding comes from
 * SimpleAdapter's from/to mapping.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;

class EcoDrivingListAdapter extends SimpleAdapter {

    final EcoDrivingListActivity activity;

    public EcoDrivingListAdapter(EcoDrivingListActivity activity, Context context, List data, int item, String[] from, int[] to) {
        super(context, data, item, from, to);
        this.activity = activity;
    }
}
