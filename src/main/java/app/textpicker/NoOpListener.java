/*
 * Shared do-nothing completion callback. CropDialog passes it to MobileAds.initialize, so the
 * initialization status is ignored.
 */
package app.textpicker;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpListener implements OnInitializationCompleteListener {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
