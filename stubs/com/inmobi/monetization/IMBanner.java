// Stand-in for the InMobi ad SDK (no registry serves it); no ads are fetched.
// The banner is a plain solid placeholder, 50dp high.
package com.inmobi.monetization;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.commons.InMobi;

public class IMBanner extends View {
    private IMBannerListener listener;

    public IMBanner(Activity activity, String appId, int adSize) {
        // This stub ignores appId and adSize, while InMobi's banner uses them for its request and
        // size.
        super(activity);
        setBackgroundColor(0xFF546E7A);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * activity.getResources().getDisplayMetrics().density)));
    }

    public void setIMBannerListener(IMBannerListener listener) {
        this.listener = listener;
    }

    public void loadBanner() {
        if (InMobi.isInitialized()) {
            listener.onBannerRequestSucceeded(this);
        } else {
            listener.onBannerRequestFailed(this, IMErrorCode.INVALID_REQUEST);
        }
    }
}
