// Stand-in for the AwesomeSplash library: a splash of background, animated logo and title (the SVG path is not drawn).
package com.AwesomeSplash.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.AwesomeSplash.model.ConfigSplash;
import com.daimajia.androidanimations.library.YoYo;

public abstract class AwesomeSplash extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void initSplash(ConfigSplash configSplash);

    public abstract void animationsFinished();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ConfigSplash config = new ConfigSplash();
        initSplash(config);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(ContextCompat.getColor(this, config.getBackgroundColor()));

        ImageView logo = new ImageView(this);
        logo.setImageResource(config.getLogoSplash());
        root.addView(logo);

        TextView title = new TextView(this);
        title.setText(config.getTitleSplash());
        title.setTextColor(ContextCompat.getColor(this, config.getTitleTextColor()));
        title.setTextSize(config.getTitleTextSize());
        title.setGravity(Gravity.CENTER);
        if (config.getTitleFont() != null) {
            title.setTypeface(Typeface.createFromAsset(getAssets(), config.getTitleFont()));
        }
        root.addView(title);
        setContentView(root);

        // The reveal (a pause here), then the logo, then the title, then animationsFinished().
        long reveal = config.getAnimCircularRevealDuration();
        long logoEnd = reveal + config.getAnimLogoSplashDuration();
        long titleEnd = logoEnd + config.getAnimTitleDuration();
        YoYo.with(config.getAnimLogoSplashTechnique()).duration(config.getAnimLogoSplashDuration()).delay(reveal).playOn(logo);
        YoYo.with(config.getAnimTitleTechnique()).duration(config.getAnimTitleDuration()).delay(logoEnd).playOn(title);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationsFinished();
            }
        }, titleEnd);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
