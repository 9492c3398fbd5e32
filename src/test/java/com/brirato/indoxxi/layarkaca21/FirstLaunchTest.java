/*
 * Runs the splash screen under a controlled clock and a fake backend, and checks each branch: the
 * first run with its Start dialog, maintenance on the first and on a later launch, no network, and
 * a failed config request. The Entered preference holding Last_Enter marks a later launch, which
 * fetches the config at once without the Start dialog. The clock calls advance the splash's timed
 * steps, and the idleUntil waits cover the network answers.
 */
package com.brirato.indoxxi.layarkaca21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.Button;

import backend.Backend;
import com.brirato.indoxxi.layarkaca21.Activity.FirstLaunch;
import com.brirato.indoxxi.layarkaca21.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The splash, its first run, and the configuration's branches. */
public class FirstLaunchTest extends TestSupport {

    private FirstLaunch splash() {
        // setup() takes the activity through create, start and resume, so its dialogs exist once
        // the clock has moved on.
        FirstLaunch splash = Robolectric.buildActivity(FirstLaunch.class).setup().get();
        clock(7_000);  // the splash's animations
        return splash;
    }

    /** Taps Start on the first run's dialog and waits for the button's last word. */
    private Button start() throws InterruptedException {
        Button button = dialog().findViewById(R.id.btn_start);
        button.performClick();
        clock(1_000);  // the progress fills, then the config request goes out
        String onProgress = button.getContext().getString(R.string.Loading_OnProgress);
        // The button keeps Loading_OnProgress until the config answer arrives, so the wait ends on
        // either Complete or Error.
        assertTrue(idleUntil(() -> !button.getText().toString().equals(onProgress)));
        return button;
    }

    @Test
    public void firstRunSavesTheConfigAndOpensHome() throws Exception {
        FirstLaunch splash = splash();
        Button button = start();
        assertEquals(splash.getString(R.string.Loading_Complete), button.getText().toString());
        assertEquals(Backend.DRAMA_V1, prefs().getString("drama_v1", null));
        assertEquals(Backend.LIVE_TV, prefs().getString("live_tv", null));
        // A successful first run stores Entered as Last_Enter, the value the later-launch tests
        // write in advance.
        assertEquals("Last_Enter", prefs().getString("Entered", null));
        // Home is not opened at once: only after a further second does the splash start
        // MainActivity and finish itself.
        assertNull(started());
        clock(1_000);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void maintenanceOnTheFirstRunTurnsTheButtonRed() throws Exception {
        backend.maintenance = "true";
        FirstLaunch splash = splash();
        Button button = start();
        assertEquals(splash.getString(R.string.Loading_Error), button.getText().toString());
        clock(2_000);
        // Even two seconds later nothing has been started, because maintenance halts the first run
        // at the error text.
        assertNull(started());
    }

    @Test
    public void noNetworkShowsTheNoNetworkDialog() throws Exception {
        offline();
        splash();
        Dialog dialog = dialog();
        assertNotNull(dialog.findViewById(R.id.button_refresh));
        // Having no btn_start tells the no-network dialog apart from the first-run dialog.
        assertNull(dialog.findViewById(R.id.btn_start));
        dialog.findViewById(R.id.button_continue).performClick();
        // Its continue button opens the system wireless settings.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started().getAction());
    }

    /** The configuration request fails (no server answers): the same no-network dialog. */
    @Test
    public void aFailedConfigRequestShowsTheNoNetworkDialog() throws Exception {
        // Stopping the fake backend makes the config request fail, because no server answers.
        backend.stop();
        prefs().edit().putString("Entered", "Last_Enter").commit();
        splash();
        assertTrue(idleUntil(() -> dialog() != null));
        assertNotNull(dialog().findViewById(R.id.button_refresh));
        assertNull(started());
    }

    /** A later launch fetches the config at once; maintenance shows its dialog, whose continue closes the app. */
    @Test
    public void maintenanceOnALaterLaunchShowsItsDialog() throws Exception {
        backend.maintenance = "true";
        prefs().edit().putString("Entered", "Last_Enter").commit();
        FirstLaunch splash = splash();
        assertTrue(idleUntil(() -> dialog() != null));
        Dialog dialog = dialog();
        // With no refresh button, this is the maintenance dialog and not the no-network one.
        assertNull(dialog.findViewById(R.id.button_refresh));
        dialog.findViewById(R.id.button_continue).performClick();
        assertTrue(splash.isFinishing());
        assertNull(started());
    }
}
