/*
 * Gives each color resource an integer ID, which code passes to the platform's color lookups in
 * place of the color value itself. The 35 fields take every value from 0x7f070000 to 0x7f070022
 * exactly once, so any ID in that span names one color here.
 */
package com.talbero.toolbox.shareit;

public final class R$color {
    public static final int about_word=0x7f070004;
    public static final int about_word_line=0x7f070005;
    public static final int ad_background=0x7f070019;
    public static final int adxxxxxxx=0x7f07000a;
    public static final int alert_word=0x7f070009;
    public static final int black=0x7f070016;
    public static final int content_bg=0x7f07000e;
    public static final int dialog_title=0x7f07001a;
    public static final int dialog_word=0x7f07001b;
    /**
     * Shares its name with R$style.divider, but the values differ (0x7f070011 here, 0x7f0a000a
     * there), so each use must name the owning class.
     */
    public static final int divider=0x7f070011;
    public static final int listItem_bg=0x7f070010;
    public static final int listItem_font=0x7f070015;
    public static final int loadbg=0x7f070022;
    public static final int main_bg_color=0x7f070000;
    public static final int main_bottom_color=0x7f070001;
    public static final int main_item_left_color=0x7f070002;
    public static final int main_item_right_color=0x7f070003;
    public static final int orange=0x7f070017;
    public static final int refersh=0x7f070020;
    public static final int setting_word=0x7f070006;
    public static final int setting_word_line=0x7f070007;
    public static final int sub_168ecb=0x7f070008;
    public static final int tab_bg=0x7f070013;
    public static final int tab_font=0x7f070014;
    public static final int tips_bar=0x7f07000f;
    public static final int title_appnum=0x7f07000c;
    public static final int title_bg=0x7f07000d;
    public static final int title_name=0x7f07000b;
    public static final int wall_back=0x7f07001e;
    public static final int wall_press=0x7f07001f;
    public static final int wap3_update_btn_normal=0x7f07001d;
    public static final int wap3_update_btn_press=0x7f07001c;
    public static final int white=0x7f070021;
    public static final int word_color=0x7f070018;
    /**
     * Breaks the alphabetical order of the list, which has no effect because lookups go by value;
     * 0x7f070012 falls between divider and tab_bg.
     */
    public static final int talbero=0x7f070012;
}
