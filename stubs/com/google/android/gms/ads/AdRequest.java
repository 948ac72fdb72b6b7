// Stand-in for the unserved Google Mobile Ads SDK: an ad request carries nothing here, since no
// ad is ever fetched from the network.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
