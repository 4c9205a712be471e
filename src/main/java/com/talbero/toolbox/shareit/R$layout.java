/*
 * Maps layout resource names to integer IDs that code hands to setContentView or an inflater to
 * build view trees. Unlike the other holders, the listing order here matches value order: about is
 * 0x7f030000, webview is 0x7f030036, and each of the 55 lines steps up by one.
 */
package com.talbero.toolbox.shareit;

public final class R$layout {
    /**
     * As the lowest layout ID, 0x7f030000 starts the range, and the n-th field holds 0x7f030000
     * plus n-1. For example, the tenth field, index, holds 0x7f030009.
     */
    public static final int about=0x7f030000;
    /**
     * ad_kc and ad_kc2 are neighbouring IDs, 0x7f030001 and 0x7f030002, and only the suffix tells
     * them apart. A slip between the two still compiles and loads the other layout.
     */
    public static final int ad_kc=0x7f030001;
    public static final int ad_kc2=0x7f030002;
    /**
     * This is one of three progress-dialog layouts; null_dialog_progress is 0x7f03000e and
     * progress_dialog is 0x7f03000f. Each ID inflates its own layout, so the caller chooses which
     * one to use.
     */
    public static final int alert_dialog_progress=0x7f030003;
    public static final int apps_listitem=0x7f030004;
    public static final int custom_dialog=0x7f030005;
    public static final int file_sift=0x7f030006;
    public static final int help=0x7f030007;
    public static final int imageplay=0x7f030008;
    public static final int index=0x7f030009;
    public static final int listview_head=0x7f03000a;
    public static final int music_listitem=0x7f03000b;
    public static final int music_play=0x7f03000c;
    public static final int notification=0x7f03000d;
    public static final int null_dialog_progress=0x7f03000e;
    public static final int progress_dialog=0x7f03000f;
    public static final int qq=0x7f030010;
    public static final int qqappwall_browse_layout=0x7f030011;
    public static final int recommend=0x7f030012;
    public static final int share=0x7f030013;
    public static final int share_setting=0x7f030014;
    public static final int shareit_main=0x7f030015;
    public static final int show_splash_startda=0x7f030016;
    public static final int show_startda=0x7f030017;
    public static final int show_ts_notification_down=0x7f030018;
    public static final int show_wall_grid_item=0x7f030019;
    public static final int show_wall_listview_item=0x7f03001a;
    public static final int show_wap3_walllib_dialog_connot_get_score=0x7f03001b;
    public static final int show_wap3_walllib_dialog_score_enough=0x7f03001c;
    public static final int show_wap3_walllib_dialog_score_not_enough=0x7f03001d;
    public static final int show_wap3_walllib_notification_down=0x7f03001e;
    public static final int show_wap3_walllib_wall_main=0x7f03001f;
    public static final int show_web_page=0x7f030020;
    public static final int sub_shareit=0x7f030021;
    /**
     * The field is spelled sucess_prompt, and callers must use that exact spelling because no
     * field exists under a corrected one.
     */
    public static final int sucess_prompt=0x7f030022;
    public static final int test_root=0x7f030023;
    public static final int umeng_analyse_feedback_atom=0x7f030024;
    public static final int umeng_analyse_feedback_conversation=0x7f030025;
    public static final int umeng_analyse_feedback_conversation_item=0x7f030026;
    public static final int umeng_analyse_feedback_conversations=0x7f030027;
    public static final int umeng_analyse_feedback_conversations_item=0x7f030028;
    public static final int umeng_analyse_feedback_list_item=0x7f030029;
    public static final int umeng_analyse_new_reply_alert_dialog=0x7f03002a;
    public static final int umeng_analyse_send_feedback=0x7f03002b;
    public static final int umeng_share_shareto=0x7f03002c;
    public static final int umeng_share_topics=0x7f03002d;
    public static final int umeng_share_update=0x7f03002e;
    public static final int updatelib_notification_down=0x7f03002f;
    public static final int video=0x7f030030;
    public static final int wap3_adlib_notification_down=0x7f030031;
    public static final int wap3_update_failed=0x7f030032;
    public static final int wap3_update_progress=0x7f030033;
    public static final int wap3_update_window=0x7f030034;
    public static final int webqqview=0x7f030035;
    public static final int webview=0x7f030036;
}
