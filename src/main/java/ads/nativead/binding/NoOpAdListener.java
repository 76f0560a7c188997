/*
 * An AdMob AdListener that ignores both the loaded and the failed-to-load callbacks.
 */
package ads.nativead.binding;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NoOpAdListener extends AdListener {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
