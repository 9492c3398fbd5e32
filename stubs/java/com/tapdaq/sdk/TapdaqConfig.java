// Stand-in for the Tapdaq ad SDK: its settings (none are used).
package com.tapdaq.sdk;

public class TapdaqConfig {
}
