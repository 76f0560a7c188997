/*
 * Logs ad load outcomes under the "MyApplication" tag. A failure logs the error's string form and
 * a success logs a fixed message. No other state changes.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.d("MyApplication", "onAdFailedToLoad: " + adError);
    }

    @Override
    public void onAdLoaded() {
        Log.d("MyApplication", "onAdLoaded: ");
    }
}
