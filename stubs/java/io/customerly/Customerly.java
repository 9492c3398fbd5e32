// Stand-in for the Customerly live-support chat service: says that live support is not available.
package io.customerly;

import android.app.Activity;
import android.widget.Toast;

public class Customerly {
    public static void openSupport(Activity activity) {
        Toast.makeText(activity, "Live support is not available", Toast.LENGTH_LONG).show();
    }
}
