/*
 * List adapter that passes null as the base drawable and adds no binding of its own, so rows use
 * AppListAdapter's bindView.
 */
package com.talbero.toolbox.shareit.ui;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class SimpleListAdapter extends AppListAdapter {
    public SimpleListAdapter(Context context, List items, ArrayList selectedItems,
                             Handler handler) {
        super(context, items, selectedItems, handler, null);
    }
}
