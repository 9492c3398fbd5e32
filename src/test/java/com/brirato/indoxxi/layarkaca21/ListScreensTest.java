/*
 * Launches each list screen against the fake backend, waits for rows in rv_genres, and checks the
 * titles and the intent a tap starts, including the extras the detail screen needs. The helpers
 * list, tap and search wrap that launch, wait and tap pattern. The later tests serve custom
 * answers through serve() and point the screens at it by writing its base URL into preferences.
 * They check paging, unreadable answers, query encoding and the offline retry.
 */
package com.brirato.indoxxi.layarkaca21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import com.brirato.indoxxi.layarkaca21.Activity.ActivityShowYears;
import com.brirato.indoxxi.layarkaca21.Activity.ActivityTivi;
import com.brirato.indoxxi.layarkaca21.Activity.ActivityTiviDetail;
import com.brirato.indoxxi.layarkaca21.Activity.AnimActivity;
import com.brirato.indoxxi.layarkaca21.Activity.AnimDetailActivity;
import com.brirato.indoxxi.layarkaca21.Activity.AnimSearch;
import com.brirato.indoxxi.layarkaca21.Activity.CustomSearch;
import com.brirato.indoxxi.layarkaca21.Activity.DramaDetailActivity;
import com.brirato.indoxxi.layarkaca21.Activity.MainActivity;
import com.brirato.indoxxi.layarkaca21.Activity.SeriesDetailActivity;

import java.util.Set;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The list screens, and the rules their lists rest on. */
public class ListScreensTest extends TestSupport {

    /** Launches a list screen with the fetched configuration and waits for its rows. */
    private RecyclerView list(Intent intent, int rows) throws Exception {
        configure();
        // Every list screen here uses the rv_genres id, so this one helper serves home, anime,
        // live TV, years and both searches.
        RecyclerView list = launch(intent).get().findViewById(R.id.rv_genres);
        assertTrue(idleUntil(() -> rows(list) == rows));
        return list;
    }

    private static Intent search(Class<?> type, String query) {
        // The title extra carries the API path prefix: v1/anime/ for the anime search and
        // v2/series/ for the series search.
        return intent(type).putExtra("search", query).putExtra("title", type == AnimSearch.class ? "v1/anime/" : "v2/series/");
    }

    private static String title(RecyclerView list, int i) throws InterruptedException {
        return text(row(list, i), R.id.item_title);
    }

    /** Taps row i; returns what it started, checked to be the given screen. */
    private static Intent tap(RecyclerView list, int i, Class<?> screen) throws InterruptedException {
        row(list, i).performClick();
        // Fails if the tap started nothing or started a different screen.
        Intent next = started();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void homeListsTheDramasAndOpensOne() throws Exception {
        RecyclerView list = list(intent(MainActivity.class), 3);
        assertEquals("Winter Letters", title(list, 0));
        Intent detail = tap(list, 1, DramaDetailActivity.class);
        // Row 1 is the second drama, The Tea House with id 2, and its fields must arrive as extras
        // of the detail intent.
        assertEquals(2, detail.getIntExtra("id", 0));
        assertEquals("The Tea House", detail.getStringExtra("title"));
        assertEquals("Romance, Comedy", detail.getStringExtra("genre"));
        assertEquals("2", detail.getStringExtra("total_episode"));
    }

    @Test
    public void homeMenuOpensTheSearchAndTheOtherScreens() throws Exception {
        configure();
        MainActivity home = launch(MainActivity.class, intent(MainActivity.class)).get();
        // The menu is inflated after launch, so the search item is awaited before it is used.
        assertTrue(idleUntil(() -> home.toolbar.getMenu().findItem(R.id.action_search) != null));
        ((SearchView) home.toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("harbor lights", true);
        // Submitting the query (second argument true) must start CustomSearch with the text as its
        // search extra.
        Intent search = started();
        assertEquals(CustomSearch.class.getName(), search.getComponent().getClassName());
        assertEquals("harbor lights", search.getStringExtra("search"));
        int[] items = {R.id.action_anime, R.id.action_live_tv, R.id.action_years};
        Class<?>[] screens = {AnimActivity.class, ActivityTivi.class, ActivityShowYears.class};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem returns whether the click was handled; each item must start its
            // matching screen in array order.
            assertTrue(shadowOf(home).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void animeListOpensAnAnime() throws Exception {
        RecyclerView list = list(intent(AnimActivity.class), 3);
        assertEquals("Paper Lanterns", title(list, 0));
        // Row 2 is anime 1, so the list is not in id order; Paper Lanterns comes first.
        Intent detail = tap(list, 2, AnimDetailActivity.class);
        assertEquals(1, detail.getIntExtra("id", 0));
        assertEquals("Action, Adventure", detail.getStringExtra("genre"));
        assertEquals("3", detail.getStringExtra("total_episode"));
        assertEquals(Backend.IMAGES + "poster/anime/1.png", detail.getStringExtra("poster"));
        Toolbar bar = ((Activity) list.getContext()).findViewById(R.id.toolbar);
        ((SearchView) bar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("moon", true);
        Intent search = started();
        assertEquals(AnimSearch.class.getName(), search.getComponent().getClassName());
        assertEquals("moon", search.getStringExtra("search"));
    }

    @Test
    public void animeSearchFindsATitleWithASpace() throws Exception {
        RecyclerView list = list(search(AnimSearch.class, "moon garden"), 1);
        assertEquals("Moon Garden", title(list, 0));
        // The toolbar shows the raw query, space included, not the +-encoded form sent to the
        // server.
        assertEquals("moon garden", ((Toolbar) ((Activity) list.getContext()).findViewById(R.id.toolbar)).getTitle());
        assertEquals(2, tap(list, 0, AnimDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void seriesSearchOpensASeries() throws Exception {
        RecyclerView list = list(search(CustomSearch.class, "harbor"), 1);
        assertEquals("Harbor Lights", title(list, 0));
        Intent detail = tap(list, 0, SeriesDetailActivity.class);
        assertEquals(Backend.SERIES_V2 + "detail/1", detail.getStringExtra("detail"));
        assertEquals("Harbor Lights", detail.getStringExtra("title"));
    }

    @Test
    public void liveTvListOpensAChannel() throws Exception {
        RecyclerView list = list(intent(ActivityTivi.class), 3);
        assertEquals("Sport Arena", title(list, 1));
        Intent detail = tap(list, 1, ActivityTiviDetail.class);
        assertEquals("Sport Arena", detail.getStringExtra("judul"));
        assertEquals("Sport", detail.getStringExtra("category"));
        assertEquals(Backend.STREAMS + "2.m3u8", detail.getStringExtra("link_stream"));
    }

    @Test
    public void yearsListsTheSeriesNewestFirst() throws Exception {
        RecyclerView list = list(intent(ActivityShowYears.class), 3);
        assertEquals("Quiet Station", title(list, 0));
        // Newest first puts series 1 last, at row 2.
        assertEquals(Backend.SERIES_V2 + "detail/1", tap(list, 2, SeriesDetailActivity.class).getStringExtra("detail"));
    }

    // ---- the rules ----

    private static String anime(int id) {
        // Builds one JSON anime entry with every field filled; only the id and the title A<id>
        // vary.
        return "{\"id\":" + id + ",\"title\":\"A" + id + "\",\"poster\":\"\",\"genre\":\"g\",\"status\":\"s\",\"type\":\"t\","
                + "\"total_episode\":\"1\",\"player_url\":\"p\",\"sub\":\"x\",\"imdb\":\"i\",\"detail\":\"d\"}";
    }

    /** The anime list and both searches: the next page is appended where the user is (who, still at the end, asks for
     *  the one after, here empty), and each request's threads end. */
    @Test
    public void scrollingToTheEndRequestsTheNextPage() throws Exception {
        configure();
        String base = serve(request -> {
            StringBuilder page = new StringBuilder("[");
            // Page 1 holds ids 1 to 100, page 2 holds ids 101 and 102, and any later page is
            // empty. So the list grows from 100 to 102 rows, and a third request adds nothing.
            int first = request.contains("page=1") ? 1 : 101, count = request.contains("page=1") ? 100 : request.contains("page=2") ? 2 : 0;
            for (int i = first; i < first + count; i++) page.append(i > first ? "," : "").append(anime(i));
            return page.append("]").toString();
        });
        // Both the anime and the series endpoints point at the local server, so the three screens
        // differ only in their request paths.
        prefs().edit().putString("anime_v1", base).putString("series_v2", base).commit();
        Intent[] screens = {intent(AnimActivity.class), search(AnimSearch.class, "moon"), search(CustomSearch.class, "harbor")};
        String[] pages = {"/newest?limit=100&sort=DESC&page=", "/search?title=moon&limit=100&page=", "/search?title=harbor&limit=100&page="};
        for (int s = 0; s < screens.length; s++) {
            // Cleared for each screen so that indexes 0 and 1 are that screen's first and second
            // page.
            requests.clear();
            Set<Thread> before = requestThreads();
            RecyclerView list = launch(screens[s]).get().findViewById(R.id.rv_genres);
            assertTrue(idleUntil(() -> rows(list) == 100));
            assertEquals(pages[s] + "1", requests.get(0));
            // Exactly one request before scrolling: the first page alone must not trigger the
            // next.
            assertEquals(1, requests.size());
            // Reaching the last of the 100 rows is what asks for page 2.
            list.scrollToPosition(99);
            assertTrue(idleUntil(() -> rows(list) == 102));
            assertEquals(pages[s] + "2", requests.get(1));
            // After two rows are appended, the view must still be near position 99 and must not
            // have jumped back to the top.
            assertTrue("kept its place", ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 80);
            assertTrue("request threads left running", requestThreadsEnded(before));
        }
    }

    /** An answer the screen cannot read shows the error layout, not an endless loader: home and the live-TV list
     *  (an entry without its keys) and the live-TV detail's channel grid (no JSON at all). */
    @Test
    public void anUnreadableAnswerShowsTheErrorLayout() throws Exception {
        configure();
        // Paths starting /tv get an entry with only an id, /broken gets plain text, and every
        // other path gets a drama with no poster.
        String base = serve(request -> request.startsWith("/tv") ? "{\"data\":[{\"id\":1}]}"
                : request.startsWith("/broken") ? "not json" : "[{\"id\":1,\"title\":\"no poster\"}]");
        // Appending tv makes the live-TV requests match the /tv branch.
        prefs().edit().putString("drama_v1", base).putString("live_tv", base + "tv").commit();
        for (Intent screen : new Intent[] {intent(MainActivity.class), intent(ActivityTivi.class), DetailScreensTest.channel()}) {
            // Only the channel detail switches live_tv to broken. It is the last screen in the
            // array, so the two before it still get the /tv answer.
            if (screen.getComponent().getClassName().equals(ActivityTiviDetail.class.getName())) {
                prefs().edit().putString("live_tv", base + "broken").commit();
            }
            Activity shown = launch(screen).get();
            assertTrue(screen.getComponent().getClassName(),
                    idleUntil(() -> shown.findViewById(R.id.internet_error_layout).getVisibility() == View.VISIBLE));
            // The loader must be hidden as well, not merely covered by the error layout.
            assertEquals(View.GONE, shown.findViewById(R.id.progressBarLayout).getVisibility());
        }
    }

    @Test
    public void searchQuerySpacesBecomePlus() throws Exception {
        configure();
        // An empty array is enough, because only the request paths are checked.
        String base = serve(request -> "[]");
        prefs().edit().putString("anime_v1", base).putString("series_v2", base).commit();
        launch(AnimSearch.class, search(AnimSearch.class, "moon garden"));
        launch(CustomSearch.class, search(CustomSearch.class, "quiet space station"));
        // Waiting for two requests ensures both screens have sent theirs before the paths are
        // checked.
        assertTrue(idleUntil(() -> requests.size() == 2));
        // Spaces in the title parameter become +, so moon garden is sent as moon+garden.
        assertTrue(requests.contains("/search?title=moon+garden&limit=100&page=1"));
        assertTrue(requests.toString(), requests.contains("/search?title=quiet+space+station&limit=100&page=1"));
    }

    /** Offline: the error layout instead of a request; try-again (once online) builds the screen anew and loads. */
    @Test
    public void offlineShowsTheErrorLayoutAndTryAgainRecreates() throws Exception {
        configure();
        // The drama intent reuses the anime extras with id 3, as DetailScreensTest does.
        Intent[] screens = {intent(AnimActivity.class), DetailScreensTest.anime(), intent(DramaDetailActivity.class)
                .putExtras(DetailScreensTest.anime()).putExtra("id", 3)};
        for (Intent screen : screens) {
            // Called in every pass because the pass before switched back online.
            offline();
            ActivityController<Activity> controller = launch(screen);
            Activity first = controller.get();
            // The error layout is visible straight after launch, with no idling, because no
            // request was sent.
            assertEquals(View.VISIBLE, first.findViewById(R.id.internet_error_layout).getVisibility());
            online();
            first.findViewById(R.id.try_again).performClick();
            // try_again must replace the activity; the controller returns the new instance once it
            // exists.
            assertTrue(idleUntil(() -> controller.get() != first));
            Activity again = controller.get();
            // Back online, the new instance must hide the error layout.
            assertEquals(View.GONE, again.findViewById(R.id.internet_error_layout).getVisibility());
        }
    }
}
