/*
 * Shows the crash screen for the crash-handler library. It reads the handler's configuration from
 * the launching intent. When there is none, it opens MainActivity in a new task and skips all
 * button setup. Otherwise the single button either restarts the app through the configured restart
 * activity or closes the app, depending on that configuration. The action bar's home and refresh
 * items both open MainActivity through the shared helper at the bottom.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.brirato.indoxxi.layarkaca21.R;

public class CustomErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_error);
        Button restartButton = findViewById(R.id.restart_button);

        //Get the configuration for this activity from the intent
        final CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());

        // With no configuration there is nothing to restart or close with, so the main screen
        // opens instead and the return skips the button wiring below.
        if (config == null) {
            //No crash configuration - go back to the main screen
            Intent intent = new Intent(CustomErrorActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }

        // A restart needs both the flag and a class to start. If either is missing, the button
        // keeps its layout text and closes the app instead.
        if (config.isShowRestartButton() && config.getRestartActivityClass() != null) {
            restartButton.setText(R.string.back_to_home);
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomActivityOnCrash.restartApplication(CustomErrorActivity.this, config);
                }
            });
        } else {
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomActivityOnCrash.closeApplication(CustomErrorActivity.this, config);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_series, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both handled items lead to the same screen. Handled or not, every item still returns the
        // superclass result rather than true.
        switch (id){
            case android.R.id.home:
                startIntentActivities(MainActivity.class);
                break;
            case R.id.action_refresh:
                startIntentActivities(MainActivity.class);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // starting new activity in a new task
    private void startIntentActivities(Class<?> principalActivity) {
        // The intent is built on the application context, and starting an activity from a
        // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(getApplicationContext(), principalActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
