// Stand-in for Google Mobile Ads' com.google.android.gms.ads.initialization.InitializationStatus
// (the SDK is not served here): the status handed to OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

/**
 * Empty here, while the SDK's version gives getAdapterStatusMap.
 */
public interface InitializationStatus {
}
