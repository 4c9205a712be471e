/*
 * Orders FileItems by trimmed name using the default-locale Collator, so the order follows that
 * language's rules and not raw char codes. A new Collator is fetched on each comparison.
 */
package com.talbero.toolbox.shareit;

import java.text.Collator;
import java.util.Comparator;

import com.talbero.toolbox.shareit.ui.FileItem;

//字符串比较
final class NameComparator implements Comparator {

    final ContentActivity activity;

    NameComparator(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        FileItem item1 = (FileItem) obj1;
        FileItem item2 = (FileItem) obj2;
        Collator collator = Collator.getInstance(); // 得到一个Collator对象
        return collator.getCollationKey(item1.getName().trim()).compareTo(collator.getCollationKey(item2.getName().trim()));
    }
}
