// Stand-in for the unserved Google Mobile Ads SDK: the status handed to the initialisation
// listener; it carries no adapter states here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
