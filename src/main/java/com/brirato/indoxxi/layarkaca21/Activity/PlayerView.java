package com.brirato.indoxxi.layarkaca21.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays one anime or drama episode full screen in a WebView. The address is the "de_play" base
 * from "MyPref" followed by title, mov_id and numb_episode from the intent.
 */
public class PlayerView extends AppCompatActivity {

    public String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        // For example "<de_play>anime_indo/12/3".
        url = getSharedPreferences("MyPref", MODE_PRIVATE).getString("de_play", "") + intent.getStringExtra("title")
                + "/" + intent.getIntExtra("mov_id", 0) + "/" + intent.getStringExtra("numb_episode");

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }
}
