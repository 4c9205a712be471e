/*
 * Keeps the state of a sort-and-sift panel: a file-type spinner, a sort-order spinner, two sift
 * buttons, a prompt view and a shared dialog view, whose listeners all receive this object. The
 * full constructor wires those listeners, fills both spinners from array resources and loads the
 * saved flags from PreferenceStore, and saveSettings writes the sift flags back under the same
 * keys. dialogView is static, so showDialog and hideDialog act on the view from the most recently
 * built full instance and need no instance, as ProgressHandler uses them.
 */
package com.talbero.toolbox.shareit.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.solratra.base.util.Logger;
import com.talbero.toolbox.shareit.AlertDialogFactory;
import com.talbero.toolbox.shareit.R;
import com.talbero.toolbox.shareit.SendProgressDialog;
import com.talbero.toolbox.shareit.utils.AppState;
import com.talbero.toolbox.shareit.utils.PreferenceStore;

import java.util.ArrayList;

public final class SortSettings {

    public boolean visible;
    boolean videoChecked;
    boolean dismissed;
    static int lastSort = 1;
    private ArrayList fileList;
    Context context;
    String[] siftKeys;
    String[] sortKeys;

    Spinner orderSpinner;
    Spinner typeSpinner;
    int sortIndex;
    SendProgressDialog dialog;
    /**
     * The array copies the three boolean fields, all false at this point; later changes to
     * musicChecked, imageChecked or videoChecked do not reach it, and the reverse holds too.
     */
    boolean[] checkedFlags;
    private TextView promptView;
    boolean imageChecked;
    private View.OnClickListener clickListener;
    static ImageView dialogView;
    private SendController sendController;
    private AdapterView.OnItemSelectedListener itemSelectedListener;
    Handler handler;
    boolean musicChecked;
    boolean currentChecked;

    /**
     * This constructor leaves context, siftKeys and the views null, so loadSettings, saveSettings
     * and setupSpinner need the full constructor.
     */
    public SortSettings() {
        super();
        this.visible = false;
        this.dismissed = false;
        this.checkedFlags = new boolean[]{musicChecked, imageChecked, videoChecked};
        // Preference keys indexed by sortIndex - 1: sortIndex 1 reads "SORT_MUSIC", 6 reads
        // "SORT_ZIP", and values outside 1 to 6 throw in loadSettings.
        this.sortKeys = new String[]{"SORT_MUSIC", "SORT_IMAGE", "SORT_VIDEO", "SORT_APK",
                "SORT_FILE", "SORT_ZIP"};
        this.itemSelectedListener = new SpinnerSelectListener(this);
        this.clickListener = new SortClickListener(this);
    }

    public static void showDialog() {
        boolean isNull = false;
        if (SortSettings.dialogView != null) {
            SortSettings.dialogView.setVisibility(View.VISIBLE);
        }
        if (SortSettings.dialogView == null) {
            isNull = true;
        }
        Logger.debug("Sub_same", "dialog_show show=" + isNull);
    }

    private void setupSpinner(Spinner spinner, int prompt_text, int array) {
        spinner.setPromptId(prompt_text);
        // The adapter is built from a string-array resource, so the array id must name one.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.context,
                array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    public static void hideDialog() {
        if (SortSettings.dialogView != null) {
            SortSettings.dialogView.setVisibility(View.GONE);
        }
        Logger.debug("Sub_same", "dialog_show dismiss=" + (SortSettings.dialogView == null));
    }

    private void loadSettings() {
        this.currentChecked = PreferenceStore.getBoolean2(this.context, this.sortKeys[this.sortIndex - 1]);
        int temp = 0;
        // siftKeys needs at least three entries, one per flag, or this loop throws
        // ArrayIndexOutOfBoundsException.
        while (temp < this.checkedFlags.length) {

            this.checkedFlags[temp] = PreferenceStore.getBoolean2(this.context, this.siftKeys[temp]);
            Logger.debug("Sub_same", "getvalue" + this.siftKeys[temp] + " =" + this.checkedFlags[temp]);
            ++temp;
        }
    }

    void saveSettings() {
        for (int index = 0; index < this.checkedFlags.length; index++) {
            PreferenceStore.setBoolean(this.context, this.siftKeys[index], this.checkedFlags[index]);
            Logger.debug("Sub_same", "save_sift 1 siftKye= " + this.siftKeys[index] + " siltValue= " + this.checkedFlags[index]);
        }
    }

    public SortSettings(Context context, ImageView firstSiftView, ImageView secondSiftView, Spinner typeSpinner, Spinner
            orderSpinner, Handler handler, int sortIndex, int typeArray, String[] siftKeys, TextView promptView, SendController
                            sendController, ArrayList fileList, SendProgressDialog dialog, ImageView dialogView) {
        super();
        this.visible = false;
        this.dismissed = false;
        this.checkedFlags = new boolean[]{musicChecked, imageChecked, videoChecked};
        this.sortKeys = new String[]{"SORT_MUSIC", "SORT_IMAGE", "SORT_VIDEO", "SORT_APK",
                "SORT_FILE", "SORT_ZIP"};
        this.itemSelectedListener = new SpinnerSelectListener(this);
        this.clickListener = new SortClickListener(this);
        this.context = context;
        this.handler = handler;
        this.sortIndex = sortIndex;
        this.typeSpinner = typeSpinner;
        this.orderSpinner = orderSpinner;
        this.siftKeys = siftKeys;
        this.promptView = promptView;
        this.sendController = sendController;
        this.fileList = fileList;
        this.dialog = dialog;
        // Overwrites the static view, so the latest instance decides what showDialog and
        // hideDialog toggle.
        SortSettings.dialogView = dialogView;
        // Each sift view gets its own SiftClickListener, both built with 0.
        View.OnClickListener siftListener = new SiftClickListener(this, ((byte) 0));
        firstSiftView.setOnClickListener(siftListener);
        siftListener = new SiftClickListener(this, ((byte) 0));
        secondSiftView.setOnClickListener(siftListener);
        this.setupSpinner(typeSpinner, R.string.file_type, typeArray);
        this.setupSpinner(orderSpinner, R.string.file_order, R.array.sort_array);
        this.orderSpinner.setOnItemSelectedListener(this.itemSelectedListener);
        this.typeSpinner.setOnItemSelectedListener(this.itemSelectedListener);
        this.promptView.setOnClickListener(this.clickListener);
        SortSettings.dialogView.setOnClickListener(this.clickListener);

        // Must run after context, siftKeys and sortIndex are set, because it reads all three.
        this.loadSettings();
        // visible is still false, so building the panel records it as hidden.
        AppState.getInstance().sortPanelShown = visible;
    }

    /**
     * Hides the panel with the order and sift buttons.
     */
    void cancel() {
        this.visible = false;
        AppState.getInstance().sortPanelShown = visible;
        ((android.app.Activity) this.context).findViewById(R.id.sift_panel).setVisibility(View.GONE);
    }

    public final void showConfirmDialog() {
        // The confirm result goes to a ConfirmListener that holds this object.
        AlertDialogFactory.createAlertDialog(this.context, this.context.getString(R.string.confirm), this.context.getString(R.string.sorry), new ConfirmListener(this)).show();

    }
}
