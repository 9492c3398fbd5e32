// Stand-in for the Tapdaq ad SDK: banner sizes.
package com.tapdaq.sdk.common;

public enum TMBannerAdSizes {
    STANDARD
}
