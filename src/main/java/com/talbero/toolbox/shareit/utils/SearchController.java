/*
 * Wires a search EditText and a toggle ImageView to three listeners. They share the openSearch
 * flag and send messages to the given Handler.
 */
package com.talbero.toolbox.shareit.utils;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public final class SearchController {

    /**
     * Package-private so SearchToggleListener can flip it on each tap; it starts closed.
     */
    boolean openSearch = false;

    private EditText editText;
    private Handler handler;

    private View.OnKeyListener keyListener = new SearchKeyListener(this);

    public SearchController(EditText text, ImageView imageView, Handler handler) {
        this.editText = text;
        this.handler = handler;
        editText.setOnFocusChangeListener(new SearchFocusListener(this, editText, handler));
        editText.setOnKeyListener(this.keyListener);
        imageView.setOnClickListener(new SearchToggleListener(this, editText, handler));
    }

}
