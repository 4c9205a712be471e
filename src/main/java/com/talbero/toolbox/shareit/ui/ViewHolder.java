/*
 * Caches a list row's icon and two text views so AppListAdapter.getView can rebind a recycled row
 * without finding them again; it also keeps the adapter that built it.
 */
package com.talbero.toolbox.shareit.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    public ImageView iconView;
    public TextView detailView;
    public TextView titleView;

    final AppListAdapter owner;

    public ViewHolder(AppListAdapter owner) {
        super();
        this.owner = owner;
    }
}
