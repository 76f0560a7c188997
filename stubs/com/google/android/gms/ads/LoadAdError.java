// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (the SDK is not served here):
// the type of the error a failed load reports (the stand-in loader never fails).
package com.google.android.gms.ads;

/**
 * No code or message getters here, unlike the SDK's LoadAdError.
 */
public class LoadAdError {
}
