// Stand-in for the outside ad SDK's manager: no ad server here. It keeps the mode it was last given
// (1 by default, so that the app's own mode-1 screens show) and ends a splash show at once.
package cn.solratra.show.model;

import android.app.Activity;

import cn.solratra.show.common.ShowListener;

public final class ShowManager {
    private static final ShowManager instance = new ShowManager();
    private int mode = 1;

    public static ShowManager getInstance() {
        return instance;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** There is no splash ad to show: the listener hears at once that the show is over. */
    public void showSplash(Activity activity, ShowListener listener) {
        listener.onComplete();
    }
}
