// Stand-in for the ad service's SDK (com.facebook.ads), which is not built here: an ad as the
// listener callbacks hand it on.
package com.facebook.ads;

public interface Ad {
}
