// Stand-in for the outside start-up ad SDK's settings: no ad server here. It keeps the display mode it was
// last given (1 by default: the option row), serves its one ad, and logs an ad handed to it for installing
// (no network).
package cn.daldavel.core;

import android.util.Log;

public final class SplashConfig {
    private static final SplashConfig instance = new SplashConfig();
    private int displayMode = 1;

    public static SplashConfig getInstance() {
        return instance;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getAd() {
        return 0;
    }

    public void install(int ad) {
        Log.i("SplashConfig", "install " + AdResources.getAppName(ad));
    }
}
