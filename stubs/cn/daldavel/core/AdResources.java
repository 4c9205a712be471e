// Stand-in for the outside start-up ad SDK's ad resources: the name and picture of each ad it serves.
// Its one ad has a plain placeholder picture.
package cn.daldavel.core;

import com.talbero.toolbox.shareit.R;

public final class AdResources {
    private static final String[] NAMES = { "精品应用" };
    private static final int[] IMAGES = { R.drawable.startup_ad };

    public static String getAppName(int ad) {
        return NAMES[ad];
    }

    public static int getImageResId(int ad) {
        return IMAGES[ad];
    }
}
