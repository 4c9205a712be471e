/*
 * Click handler for the sort panel's order and sift buttons; every click first calls cancel on the
 * panel. The order button preselects the order spinner from currentChecked and opens it. The sift
 * button opens an activity when sortIndex is 5 or 6; otherwise it preselects the type spinner from
 * checkedFlags and opens it.
 */
package com.talbero.toolbox.shareit.ui;

import android.content.Intent;
import android.view.View;

import cn.solratra.base.util.Logger;
import com.talbero.toolbox.shareit.R;

final class SiftClickListener implements android.view.View.OnClickListener
{

    final SortSettings panel;

    private SiftClickListener(SortSettings sortsettings)
    {
        super();
        panel = sortsettings;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    SiftClickListener(SortSettings sortsettings, byte byte0)
    {
        this(sortsettings);
    }

    @Override
    public final void onClick(View view)
    {
        panel.cancel();
        switch (view.getId())
        {
        default:
            return;

        case R.id.order:
            if (panel.currentChecked)
                panel.orderSpinner.setSelection(1);
            else
                panel.orderSpinner.setSelection(0);
            panel.orderSpinner.performClick();
            return;

        case R.id.sift:
            Logger.debug("Sub_same", "sift_key");
            if (5 == panel.sortIndex)
            {
                Intent intent2 = new Intent(panel.context, com.talbero.toolbox.shareit.File_sift_Activity.class);
                panel.context.startActivity(intent2);
                return;
            }
            if (6 == panel.sortIndex)
            {
                Intent intent = new Intent(panel.context, com.talbero.toolbox.shareit.Zip_sift_Activity.class);
                panel.context.startActivity(intent);
                return;
            }
            // Walks from the last flag down, so the lowest checked index is set last and wins:
            // flags [false, true, true] select 2, then 1. With no flag set, the selection stays
            // unchanged.
            for (int i = -1 + panel.checkedFlags.length; i >= 0; i--)
            {
                if (panel.checkedFlags[i])
                    panel.typeSpinner.setSelection(i);
                Logger.debug("Sub_same", "siltValue.length=" + panel.checkedFlags.length);
            }

            panel.typeSpinner.performClick();
            return;
        }
    }
}
