/*
 * A singleton that loads a network image into a SimpleDraweeView, or clears the view when
 * ContentUtils.isContent rejects the url.
 */
package deyi.delivery.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco 加载网络图片
 */
public class FrescoUtils {

    private static final FrescoUtils instance = new FrescoUtils();

    public static FrescoUtils getInstance() {
        return instance;
    }

    public void LoadNetUrl(SimpleDraweeView view, String url) {
        if (ContentUtils.isContent(url)) {
            view.setImageURI(Uri.parse(url));
        } else {
            // The cast selects the Uri overload.
            view.setImageURI((Uri) null);
        }
    }
}
