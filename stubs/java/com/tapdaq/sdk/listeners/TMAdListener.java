// Stand-in for the Tapdaq ad SDK: ad load callbacks (do nothing unless overridden).
package com.tapdaq.sdk.listeners;

public class TMAdListener {
    public void didLoad() {
    }

    public void didFailToLoad(String error) {
    }
}
