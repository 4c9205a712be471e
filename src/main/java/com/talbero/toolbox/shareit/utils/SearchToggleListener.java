/*
 * Flips the search state on each tap, shows or hides the input field, and posts a message to the
 * shared Handler.
 */
package com.talbero.toolbox.shareit.utils;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import cn.solratra.base.util.Logger;

/**
 * 搜索监听
 */
final class SearchToggleListener implements View.OnClickListener {
    final SearchController owner;

    private final EditText text;
    private final Handler handler;

    SearchToggleListener(SearchController controller, EditText text, Handler handler) {
        super();
        owner = controller;
        this.text = text;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        // 切换搜索状态
        owner.openSearch = !owner.openSearch;
        if (owner.openSearch) {
            // 显示输入框
            text.setVisibility(View.VISIBLE);
            // Message 9 is posted 10 s later, and SearchFocusListener removes it when the field
            // gains focus first.
            handler.sendEmptyMessageDelayed(9, 10000L);
        } else {
            // 隐藏输入框
            text.setVisibility(View.GONE);
            // Closing sends message 1 at once, with no delay.
            handler.sendEmptyMessage(1);
        }
        Logger.debug("TAG", "监听 openSearch=" + owner.openSearch);
    }
}
