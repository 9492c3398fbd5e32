/*
 * Builds its view in code with no layout file: a VideoView with a MediaController, given the
 * intent's stream address and started in onCreate.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the live TV stream from the "link_stream" extra full screen in a VideoView.
 */
public class PlayerTivi extends AppCompatActivity {

    public String link_stream;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before setContentView so the window is created without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        link_stream = getIntent().getStringExtra("link_stream");

        VideoView videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(link_stream));
        videoView.start();
    }
}
