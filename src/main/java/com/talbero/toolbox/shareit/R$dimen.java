/*
 * Holds integer IDs for dimension resources, which are resolved to sizes at run time through
 * Resources. The 22 fields fill 0x7f080000 through 0x7f080015 with no gaps or repeats.
 */
package com.talbero.toolbox.shareit;

public final class R$dimen {
    public static final int ad_text=0x7f080015;
    public static final int listview_marginBottom=0x7f08000b;
    public static final int listview_marginLeft=0x7f080008;
    public static final int listview_marginRight=0x7f080009;
    public static final int listview_marginTop=0x7f08000a;
    public static final int setting_arrow_padding=0x7f080011;
    public static final int setting_btn_padding=0x7f08000e;
    public static final int setting_height=0x7f08000c;
    public static final int setting_paddingTB=0x7f08000d;
    public static final int setting_text_padding=0x7f08000f;
    public static final int setting_tips_padding=0x7f080010;
    public static final int startup_bottom=0x7f080012;
    public static final int startup_title=0x7f080013;
    public static final int startup_title1=0x7f080014;
    public static final int tabFont=0x7f080007;
    public static final int tab_height=0x7f080001;
    public static final int tipsbar=0x7f080005;
    public static final int title_apps=0x7f080004;
    /**
     * Has the same name as R$color.title_name, but 0x7f080002 here is a dimension ID, so it
     * belongs with dimension lookups, not color ones.
     */
    public static final int title_name=0x7f080002;
    public static final int title_vername=0x7f080003;
    public static final int topBar_height=0x7f080000;
    public static final int yiplay=0x7f080006;
}
