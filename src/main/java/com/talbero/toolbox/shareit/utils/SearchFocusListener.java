package com.talbero.toolbox.shareit.utils;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import cn.solratra.base.util.Logger;

/**
 * 焦点处理
 */
final class SearchFocusListener implements View.OnFocusChangeListener {

    final SearchController owner;

    private final EditText text;
    private final Handler handler;

    SearchFocusListener(SearchController controller, EditText text, Handler handler) {
        super();
        this.owner = controller;
        this.text = text;
        this.handler = handler;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // On gaining focus the text is cleared and the pending message 9 queued by the toggle is
        // cancelled; losing focus keeps the typed query.
        if (!hasFocus)
            return;
        this.text.setText("");
        this.text.setGravity(Gravity.LEFT);
        this.handler.removeMessages(9);
        Logger.debug("Search", "autoSearchEdit 获取焦点");
    }

}
