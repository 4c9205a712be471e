/*
 * Holds integer IDs for animation resources, which code passes to the platform's animation loaders
 * or window-animation settings in place of file paths. The nine fields take the values 0x7f040000
 * to 0x7f040008, one each.
 */
package com.talbero.toolbox.shareit;

public final class R$anim {
    public static final int down1=0x7f040000;
    public static final int popup_enter=0x7f040001;
    public static final int popup_exit=0x7f040002;
    public static final int qqappwall_push_up_in=0x7f040003;
    public static final int qqappwall_push_up_out=0x7f040004;
    public static final int show_loading_anim=0x7f040005;
    public static final int show_ts_notification_loading=0x7f040006;
    public static final int umeng_share_popup_enter=0x7f040007;
    public static final int umeng_share_popup_exit=0x7f040008;
}
