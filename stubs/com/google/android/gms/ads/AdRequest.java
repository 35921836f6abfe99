// Stand-in for the AdMob SDK (not served): an ad request, built by its Builder; nothing is ever requested.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
