// Stand-in for the ad service's SDK (com.facebook.ads), which is not built here: the error an ad
// request reports.
package com.facebook.ads;

public class AdError {
}
