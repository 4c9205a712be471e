/*
 * Maps array resource names to integer IDs that are looked up through Resources. Fields are listed
 * by name, not by value: sort holds the lowest ID, 0x7f060000, and UMgenderList holds the highest,
 * 0x7f06000c. Together the 13 fields use each value in that range once.
 */
package com.talbero.toolbox.shareit;

public final class R$array {
    public static final int UMageList=0x7f06000b;
    public static final int UMgenderList=0x7f06000c;
    public static final int apk_silt=0x7f060002;
    public static final int filter_apk=0x7f060008;
    public static final int filter_file=0x7f060009;
    public static final int filter_image=0x7f060006;
    public static final int filter_music=0x7f060005;
    public static final int filter_video=0x7f060007;
    public static final int filter_zip=0x7f06000a;
    public static final int image_silt=0x7f060003;
    public static final int music_silt=0x7f060001;
    public static final int sort=0x7f060000;
    public static final int video_silt=0x7f060004;
}
