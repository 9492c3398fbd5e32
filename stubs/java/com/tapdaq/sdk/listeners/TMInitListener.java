// Stand-in for the Tapdaq ad SDK: initialisation callback (does nothing unless overridden).
package com.tapdaq.sdk.listeners;

public class TMInitListener {
    public void didInitialise() {
    }
}
