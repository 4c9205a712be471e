/*
 * Orders FileItems by size, largest first. The arguments are passed to Long.compare in reverse
 * order, which also avoids the overflow that subtracting two longs could cause.
 */
package com.talbero.toolbox.shareit;

import java.util.Comparator;

import com.talbero.toolbox.shareit.ui.FileItem;

final class SizeComparator implements Comparator {

    final ContentActivity activity;

    SizeComparator(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        // Largest first.
        return Long.compare(((FileItem) obj2).getSize(), ((FileItem) obj1)
                .getSize());
    }
}
