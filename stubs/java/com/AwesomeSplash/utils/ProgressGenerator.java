// Stand-in for the AwesomeSplash library's progress generator: fills a ProcessButton in steps, then reports completion.
package com.AwesomeSplash.utils;

import android.os.Handler;
import android.os.Looper;

import com.dd.processbutton.ProcessButton;

public class ProgressGenerator {

    public interface OnCompleteListener {
        void onComplete();
    }

    private final OnCompleteListener listener;

    public ProgressGenerator(OnCompleteListener listener) {
        this.listener = listener;
    }

    // +10 every 100 ms on the main thread: 100 after one second, then onComplete().
    public void start(final ProcessButton button) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            private int progress;

            @Override
            public void run() {
                progress += 10;
                button.setProgress(progress);
                if (progress < 100) {
                    handler.postDelayed(this, 100);
                } else {
                    listener.onComplete();
                }
            }
        }, 100);
    }
}
