/*
 * Progress is driven by hand. The main looper is paused, so each step moves its clock with idleFor
 * or idleUntil. Robolectric records started activities instead of launching them, so each next
 * screen is built from the captured intent. The backend is started first and stopped in finally,
 * and show reads each screen through first and collect, then renders it to a bitmap.
 */
package com.brirato.indoxxi.layarkaca21;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import com.brirato.indoxxi.layarkaca21.Activity.FirstLaunch;
import com.brirato.indoxxi.layarkaca21.Activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start (mvn -B -Pstart test): the app on Robolectric's phone, with the stand-in
 * backend for its remote services. It launches the splash as the launcher would, taps Start,
 * follows the app into the home screen, and prints and draws (target/screens/) each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        backend.startSmtp();
        // Everything after the servers are up sits in this try, so any thrown check still reaches
        // backend.stop.
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The launcher's own intent is handed to FirstLaunch, so it starts with the same
            // action and category as from the home screen; null means the manifest declares no
            // launcher.
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launcher == null) throw new IllegalStateException("the manifest names no launcher activity");

            // 1. The splash: its animations end after 7 s of the (paused) main-looper clock.
            FirstLaunch splash = Robolectric.buildActivity(FirstLaunch.class, launcher).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show("splash", splash, null);
            // The first second is shown mid-animation; the next seven bring the paused clock to 8
            // s, past the 7 s end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

            // 2. First run: the Start dialog. Tap it; the progress fills in 1 s, then the config loads.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null) throw new IllegalStateException("no Start dialog after the splash");
            View start = dialog.findViewById(R.id.btn_start);
            show("start dialog", splash, dialog);
            start.performClick();
            // peek leaves the intent in place, so getNextStartedActivity below still returns it;
            // the wait gives up after 15,000 ms of wall time without throwing.
            idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 15_000);
            show("start dialog, loaded", splash, dialog);

            // 3. The app moves on to MainActivity.
            Intent next = shadowOf(splash).getNextStartedActivity();
            // The check compares the recorded component's class name, and the message carries the
            // intent and backend.maintenance, so a failure shows both.
            if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                throw new IllegalStateException("MainActivity was not reached; FirstLaunch started " + next
                        + " (maintenance=" + backend.maintenance + ")");
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Returns when the adapter is set and holds at least one row, or silently after 15 s.
            idleUntil(() -> main.recyclerView.getAdapter() != null && main.recyclerView.getAdapter().getItemCount() > 0, 15_000);
            // The condition never holds, so this is a fixed 1,500 ms of pumping that lets image
            // loads finish and post back.
            idleUntil(() -> false, 1_500);  // posters
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));  // fades
            show("home", main, null);
            // Checked after show, so the home screen is printed either way; an adapter with zero
            // rows passes this check.
            if (main.recyclerView.getAdapter() == null) throw new IllegalStateException("MainActivity listed nothing");
        } finally {
            backend.stop();
        }
    }

    /** Runs the main looper until the condition holds (background threads post to it), moving the clock on. */
    private static void idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // Wall-clock deadline while each pass moves the looper 50 ms: with 15,000 ms and at least
        // 10 ms of sleep per pass, there are at most 1,500 passes, about 75 s of looper time.
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Runs tasks already due without moving the clock, so anything posted during the last
        // sleep is handled even on timeout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the screen's title and what it lists (and its dialog's), and writes its PNG to target/screens/. */
    private static void show(String name, Activity activity, Dialog dialog) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen: " + name + " (" + activity.getClass().getSimpleName() + ")");
        Toolbar toolbar = first(root, Toolbar.class);
        System.out.println("   title: " + (toolbar != null ? toolbar.getTitle() : activity.getTitle()));
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        if (dialog != null) collect(dialog.getWindow().getDecorView(), texts);
        System.out.println("   shows: " + texts);
        RecyclerView list = first(root, RecyclerView.class);
        if (list != null && list.getAdapter() != null) {
            System.out.println("   lists " + list.getAdapter().getItemCount() + " rows:");
            // Only attached children are printed: the rows laid out on screen, which can be fewer
            // than getItemCount.
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> row = new ArrayList<>();
                collect(list.getChildAt(i), row);
                System.out.println("     - " + String.join(" | ", row));
            }
        }
        // Bitmap.createBitmap throws for a zero width or height, so an unmeasured window is
        // skipped.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            System.out.println("   (not laid out: no PNG)");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {  // the dialog's window sits at the bottom, centred
            View window = dialog.getWindow().getDecorView();
            // Example: a root of 720×1280 px (360×640 dp at xhdpi's factor 2) and a 720×400 window
            // give translate(0, 880).
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, root.getHeight() - window.getHeight());
            window.draw(canvas);
        }
        File out = new File("target/screens/" + name.replace(' ', '_').replace(",", "") + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("   png: " + out.getPath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // Pre-order, depth-first, starting at the root itself; since isShown checks ancestors,
        // nothing under a hidden view can match.
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The visible texts under a view, outside lists (rows are printed on their own). */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
