package com.talbero.toolbox.shareit;

import android.graphics.Bitmap;

import cn.solratra.base.DeviceContext;
import cn.solratra.base.net.ImageLoadTask;
import cn.solratra.base.net.ImageTarget;
import cn.solratra.base.util.Logger;

import com.talbero.toolbox.shareit.utils.AppState;

/**
 * After an ad logo loads, gives a processed copy of it to every entry with the same logo URL
 * and shows the menu's ad rows again.
 */
final class AdImageCallback extends ImageLoadTask {

    final ShareIt_Activity activity;
    private final ImageTarget request;

    AdImageCallback(ShareIt_Activity activity, ImageTarget target, DeviceContext deviceContext,
    		ImageTarget imageTarget) {
        super(target, deviceContext);
        this.activity = activity;
        this.request = imageTarget;
    }

    @Override
    protected final void showBitmap(Bitmap bitmap) {
        super.showBitmap(bitmap);

        // A failed load leaves all entries unchanged.
        if (bitmap == null)
            return;

        Logger.debug("ShareItActivity", "bitmap=" + bitmap);
        for (int i = 0; i < AppState.getInstance().entries
                .size(); ++i) {
            AdInfo item = (AdInfo) AppState.getInstance().entries
                    .get(i);

            // Entries that already have a bitmap are skipped, so the first loaded image is kept.
            if (!item.getLogoUrl().equals(request.getUrl()) 
            		|| item.getBitmap() != null)
                continue;

            try {
                item = (AdInfo) AppState.getInstance().entries
                        .get(i);
                item.setBitmap(ShareIt_Activity.processBitmap(bitmap));
            } catch (Exception e) {
            }
        }
        // The menu's ad rows are drawn again with the logo.
        activity.showAd();
    }
}
