package com.brirato.indoxxi.layarkaca21;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import com.android.volley.NetworkDispatcher;
import com.brirato.indoxxi.layarkaca21.Activity.FirstLaunch;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Shared by every test: the backend stand-in per test, the configuration, waiting, and small look-ups. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    protected Backend backend;
    private HttpServer local;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
        if (local != null) local.stop(0);
    }

    /** Runs the main looper until the condition holds (Volley answers on its own threads); false after 10 s. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        return idleUntil(done, 10_000);
    }

    public static boolean idleUntil(BooleanSupplier done, long ms) throws InterruptedException {
        long deadline = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Moves the main looper's clock on (animations, progress, Handler delays). */
    public static void clock(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Volley's network threads alive now. */
    public static Set<Thread> requestThreads() {
        Set<Thread> alive = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher && thread.isAlive()) alive.add(thread);
        }
        return alive;
    }

    /** True once every Volley network thread started after `before` was taken has ended; false after 10 s. */
    public static boolean requestThreadsEnded(Set<Thread> before) throws InterruptedException {
        return idleUntil(() -> before.containsAll(requestThreads()));
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    /** The configuration as the app gets it: a later launch of FirstLaunch fetches it and saves it to MyPref. */
    public static void configure() throws InterruptedException {
        prefs().edit().putString("Entered", "Last_Enter").commit();
        Robolectric.buildActivity(FirstLaunch.class).setup();
        clock(7_000);
        assertTrue("config not saved", idleUntil(() -> prefs().contains("live_tv")));
    }

    public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Launches the screen the intent names. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launch(Intent intent) throws ClassNotFoundException {
        return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    public static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The next activity the app asked to start (from any context), or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The Robolectric phone without a network: no active network and none listed. */
    public static void offline() {
        shadowOf(connectivity()).clearAllNetworks();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    /** Wi-Fi back on. */
    public static void online() {
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Row i of a list, laid out (scrolled to if needed). */
    public static View row(RecyclerView list, int i) throws InterruptedException {
        list.scrollToPosition(i);
        assertTrue("row " + i, idleUntil(() -> list.findViewHolderForAdapterPosition(i) != null));
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A small HTTP server on 127.0.0.1 for answers the backend stand-in never gives; records each request's path and query. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public String serve(Function<String, String> answer) throws Exception {
        local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        local.createContext("/", ex -> {
            String request = ex.getRequestURI().getRawPath() + "?" + ex.getRequestURI().getRawQuery();
            requests.add(request);
            byte[] body = answer.apply(request).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        local.start();
        return "http://127.0.0.1:" + local.getAddress().getPort() + "/";
    }
}
