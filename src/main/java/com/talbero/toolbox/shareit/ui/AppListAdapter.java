/*
 * Feeds a list view with one row per FileItem in a caller-supplied list, reusing inflated row
 * views through a ViewHolder stored as each row's tag. getView either inflates a new row or
 * recycles one, then hands the item at that position to bindView, which fills the icon and the two
 * text views. The constructor casts the context to Activity to get its layout inflater, so it must
 * be given an Activity. Item clicks are accepted but do nothing.
 */
package com.talbero.toolbox.shareit.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solratra.base.util.Logger;
import com.talbero.toolbox.shareit.R;
import com.talbero.toolbox.shareit.utils.AppState;
import com.talbero.toolbox.shareit.utils.BluetoothSender;
import com.talbero.toolbox.shareit.utils.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter
extends BaseAdapter
implements AdapterView.OnItemClickListener {
    protected Context context;
    protected LayoutInflater inflater;
    protected int selectedPosition = 0;
    private boolean loaded = false;
    private AppState appState = AppState.getInstance();
    protected List items;
    protected ArrayList selectedItems;
    protected BluetoothSender sender;
    protected Handler handler;
    protected Drawable defaultIcon;

    public AppListAdapter(Context context, List items, ArrayList selectedItems, Handler handler, Drawable defaultIcon) {
        this.context = context;
        this.items = items;
        this.handler = handler;
        this.selectedItems = selectedItems;
        this.defaultIcon = defaultIcon;
        // The cast throws ClassCastException for any context that is not an Activity.
        this.inflater = ((Activity)context).getLayoutInflater();
        this.sender = new BluetoothSender(context);
    }

    public final List getItems() {
        return this.items;
    }

    public void onItemClick(AdapterView adapterView, View view, int n, long l) {
    }

    public int getCount() {
        // The count comes straight from the list, so the list must be non-null before the view
        // asks for rows.
        return this.items.size();
    }

    public Object getItem(int n) {
        return this.items.get(n);
    }

    public long getItemId(int n) {
        // The row id is the position itself, so ids follow positions and change if the list is
        // reordered.
        return n;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row finds its three child views once and keeps them in a ViewHolder tag;
        // recycled rows read the tag and skip the lookups.
        if (convertView == null) {
            Logger.debug("AppslistAdapter", "------------->getView");
            convertView = this.inflater.inflate(R.layout.c_essential_list_item, null);
            holder = new ViewHolder(this);
            holder.iconView = (ImageView)convertView.findViewById(R.id.file_icon);
            holder.titleView = (TextView)convertView.findViewById(R.id.file_summary);
            holder.detailView = (TextView)convertView.findViewById(R.id.message_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // The list is raw, so each element is cast to FileItem here and any other type throws
        // ClassCastException.
        FileItem item = (FileItem)this.items.get(position);
        if (item != null) {
            this.bindView(item, holder, position);
        }
        return convertView;
    }

    public void bindView(FileItem item, ViewHolder holder, int n) {
        String info = "";
        // Title text is the size label plus the formatted size and a space when the size is above
        // 0, otherwise fixed text; the next line appends the version label, the summary and a
        // newline, or fixed text when there is no summary.
        info = item.getSize() > 0 ? String.valueOf(info) + this.context.getString(R.string.size) + SizeFormatter.formatSize(item.getSize()) + " " : String.valueOf(info) + "Unknow size";
        info = item.getSummary() != null ? String.valueOf(info) + this.context.getString(R.string.version) + item.getSummary() + "\n" : String.valueOf(info) + "Unknow";
        if (item != null) {
            holder.titleView.setText(info);
        }
        if (item.getName().trim() != null) {
            holder.detailView.setText(item.getName());
        }
        // An item with no icon gets a fixed drawable resource, so a recycled row never keeps the
        // previous item's icon.
        if (item.getIcon() != null) {
            holder.iconView.setImageDrawable(item.getIcon());
        } else {
            holder.iconView.setImageResource(R.drawable.mmspopsingle);
        }
    }
}
