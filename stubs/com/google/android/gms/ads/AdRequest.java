// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (the SDK is not served here):
// an empty request built by AdRequest.Builder.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
