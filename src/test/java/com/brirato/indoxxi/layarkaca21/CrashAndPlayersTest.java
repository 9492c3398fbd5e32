/*
 * Drives the crash screen and both players under Robolectric and checks where each one leads. The
 * error screen's restart button goes back to home, the episode player loads a page URL built from
 * its extras, and the stream player plays the link it is given. The shadow class swaps the crash
 * library's process kill for an empty method, so a restart inside the test leaves the JVM running.
 */
package com.brirato.indoxxi.layarkaca21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.VideoView;

import backend.Backend;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import com.brirato.indoxxi.layarkaca21.Activity.CustomErrorActivity;
import com.brirato.indoxxi.layarkaca21.Activity.MainActivity;
import com.brirato.indoxxi.layarkaca21.Activity.PlayerTivi;
import com.brirato.indoxxi.layarkaca21.Activity.PlayerView;
import com.brirato.indoxxi.layarkaca21.Application.GoToHell;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The crash screen and the two players. */
public class CrashAndPlayersTest extends TestSupport {

    /** The library ends the process after a restart; here that would end the test run. */
    @Implements(CustomActivityOnCrash.class)
    public static class KeepProcess {
        /**
         * Replaces the library's static method with an empty body. Only a test that names this
         * class in its Config annotation gets the replacement.
         */
        @Implementation
        protected static void killCurrentProcess() {
        }
    }

    private static View content(Activity screen) {
        // Returns the first child of the content frame, which is the view the activity set as its
        // content. The player tests cast it to WebView or VideoView, so a changed layout root
        // fails them with a ClassCastException.
        return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    @Config(shadows = KeepProcess.class)
    public void crashScreenRestartsHome() throws Exception {
        launch(CustomErrorActivity.class, intent(CustomErrorActivity.class));  // no crash config: straight home
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

        GoToHell.applyCrashScreen();  // as FirstLaunch does before home; then a crash opens the error screen like this:
        CaocConfig config = CustomActivityOnCrash.getConfig();
        // The two extras carry the config and the stack trace under the library's own keys.
        // Without the config, the screen takes the straight-home path checked above.
        Intent crash = intent(config.getErrorActivityClass()).putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", config)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException");
        Activity screen = launch(crash).get();
        Button restart = screen.findViewById(R.id.restart_button);
        assertEquals(screen.getString(R.string.back_to_home), restart.getText().toString());
        restart.performClick();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void playerViewLoadsTheEpisodePage() throws Exception {
        configure();
        PlayerView player = launch(PlayerView.class, intent(PlayerView.class)
                .putExtra("title", "drama").putExtra("mov_id", 3).putExtra("numb_episode", "2")).get();
        // The expected URL is DE_PLAY followed by title, mov_id and numb_episode joined by
        // slashes, which gives drama/3/2 for these extras.
        assertEquals(Backend.DE_PLAY + "drama/3/2", shadowOf((WebView) content(player)).getLastLoadedUrl());
    }

    @Test
    public void playerTiviPlaysTheStream() throws Exception {
        PlayerTivi player = launch(PlayerTivi.class, intent(PlayerTivi.class).putExtra("link_stream", Backend.STREAMS + "1.m3u8")).get();
        VideoView video = (VideoView) content(player);
        assertEquals(Backend.STREAMS + "1.m3u8", shadowOf(video).getVideoURIString());
        // Playback must already be running straight after launch, without any tap.
        assertTrue(video.isPlaying());
    }
}
