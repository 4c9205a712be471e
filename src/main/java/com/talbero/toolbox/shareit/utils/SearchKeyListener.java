/*
 * Handles the Enter key in the search field by hiding the soft keyboard.
 */
package com.talbero.toolbox.shareit.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.solratra.base.util.Logger;

/**
 * 搜索
 */
final class SearchKeyListener implements View.OnKeyListener {
    final SearchController owner;

    SearchKeyListener(SearchController controller) {
        super();
        owner = controller;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only Enter is consumed; every other key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // The keyboard is hidden only when the input method reports itself active, but Enter
            // is consumed either way.
            final InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                Logger.debug("Search", "输入了回车");
            }
            // The event action is not checked, so both the key-down and key-up of Enter return
            // true and never reach the EditText.
            handled = true;
        }
        return handled;
    }
}
