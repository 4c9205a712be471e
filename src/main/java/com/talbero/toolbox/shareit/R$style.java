/*
 * Holds integer IDs for style and theme resources, which are applied through calls and
 * constructors that take a style ID. The 23 values cover 0x7f0a0000 to 0x7f0a0016 once each.
 * Fields are sorted by name, with names that start in uppercase first.
 */
package com.talbero.toolbox.shareit;

public final class R$style {
    public static final int AlertDialogCustom=0x7f0a0016;
    public static final int InfoPopAnimation=0x7f0a0013;
    public static final int NewDialog=0x7f0a0002;
    public static final int PopupAnimation=0x7f0a0003;
    public static final int Theme_IOSched=0x7f0a0014;
    public static final int arrowView=0x7f0a000e;
    public static final int divider=0x7f0a000a;
    public static final int flippertext=0x7f0a0012;
    public static final int imageIterm=0x7f0a000b;
    public static final int myDialog=0x7f0a0004;
    public static final int normal_full_screen=0x7f0a0001;
    public static final int qqappwall_prograssbar=0x7f0a0000;
    public static final int settingItem=0x7f0a0005;
    public static final int settingTextView=0x7f0a0011;
    /**
     * The four shadow styles are numbered right, left, bottom, top (0x7f0a0006 to 0x7f0a0009),
     * which is not the order listed here.
     */
    public static final int shadow_bottom=0x7f0a0008;
    public static final int shadow_left=0x7f0a0007;
    public static final int shadow_right=0x7f0a0006;
    public static final int shadow_top=0x7f0a0009;
    public static final int textView=0x7f0a000c;
    public static final int textView_file=0x7f0a000d;
    public static final int triggerView=0x7f0a000f;
    public static final int tipsTextView=0x7f0a0010;
    public static final int umeng_share_update_bottom_btn_style=0x7f0a0015;
}
