/*
 * Launches each detail screen with the extras the list adapters pass on, then checks what the
 * screen shows and where its buttons lead. Anime and drama share one flow through episodeScreen;
 * series, live TV, cast, the FAB menu and state restore each get their own test. Most tests call
 * configure() before launching and then idle until the fetched lists reach the expected row count.
 * The later tests pin down rules: the chip colour order, the episode range, percent signs in
 * shared titles, and refresh. ListScreensTest reuses both static intent builders.
 */
package com.brirato.indoxxi.layarkaca21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import com.brirato.indoxxi.layarkaca21.Activity.ActivityTiviDetail;
import com.brirato.indoxxi.layarkaca21.Activity.AnimDetailActivity;
import com.brirato.indoxxi.layarkaca21.Activity.CastDetails;
import com.brirato.indoxxi.layarkaca21.Activity.DramaDetailActivity;
import com.brirato.indoxxi.layarkaca21.Activity.PlayerTivi;
import com.brirato.indoxxi.layarkaca21.Activity.PlayerView;
import com.brirato.indoxxi.layarkaca21.Activity.SeriesDetailActivity;
import com.brirato.indoxxi.layarkaca21.model.Cast;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

/** The detail screens, and the rules their chips and state rest on. */
public class DetailScreensTest extends TestSupport {

    /** Anime 1 as AnimAdapter hands it on. */
    public static Intent anime() {
        // total_episode "3" drives both the episode label and the picker's chip count. The title
        // Star Harbor is what the share text and the first similar row are checked against.
        return intent(AnimDetailActivity.class).putExtra("id", 1).putExtra("title", "Star Harbor")
                .putExtra("poster", Backend.IMAGES + "poster/anime/1.png").putExtra("genre", "Action, Adventure")
                .putExtra("status", "Completed").putExtra("type", "TV").putExtra("total_episode", "3")
                .putExtra("player_url", Backend.DE_PLAY + "anime_indo/1/1");
    }

    /** Channel 2 as TiviAdapter hands it on. */
    public static Intent channel() {
        // The screen shows these keys (judul, status, description, category) at once. Its play
        // button must pass on the 2.m3u8 link unless restored state replaced it.
        return intent(ActivityTiviDetail.class).putExtra("id", 2).putExtra("judul", "Sport Arena")
                .putExtra("image_judul", Backend.IMAGES + "channel/2.png").putExtra("category", "Sport")
                .putExtra("status", "Online").putExtra("image_category", Backend.IMAGES + "category/sport.png")
                .putExtra("description", "Live matches and highlights.").putExtra("link_stream", Backend.STREAMS + "2.m3u8");
    }

    private static String text(Activity screen, int id) {
        // Delegates to the View overload with the window's decor view as the search root.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static ChipGroup chips(View root, int id) {
        return root.findViewById(id);
    }

    private static String chip(ChipGroup group, int i) {
        // Casts without a check, so a group holding anything other than a Chip at index i fails
        // with a ClassCastException.
        return ((Chip) group.getChildAt(i)).getText().toString();
    }

    /** Anime or drama: header from the extras, genre chips, plot and similar list fetched, more apps listed, each
     *  request's threads ended, episode chip to the player. */
    private void episodeScreen(Intent intent, String plot, String similarFirst, String player) throws Exception {
        configure();
        // Records the threads alive before launch, so the final check covers only threads started
        // by this screen's requests.
        Set<Thread> before = requestThreads();
        Activity screen = launch(intent).get();
        assertEquals(intent.getStringExtra("title"), text(screen, R.id.anim_title));
        assertEquals(intent.getStringExtra("status"), text(screen, R.id.status_anim));
        // Both callers carry total_episode "3", because the drama copies the anime extras, so the
        // label is always 3.
        assertEquals("3", text(screen, R.id.label_total_episode));
        ChipGroup genres = chips(screen.getWindow().getDecorView(), R.id.chip_group);
        assertEquals(2, genres.getChildCount());
        // The genre string splits on comma-space into two chips; chip 1 must be the second part,
        // Adventure for the anime and Drama for "Romance, Drama".
        assertEquals(intent.getStringExtra("genre").split(", ")[1], chip(genres, 1));
        RecyclerView similar = screen.findViewById(R.id.similar_recycler);
        // The plot and the similar rows arrive from requests, so both must appear before the
        // assertions go on.
        assertTrue(idleUntil(() -> text(screen, R.id.plot_text).equals(plot) && rows(similar) == 3));
        assertEquals(similarFirst, text(row(similar, 0), R.id.item_title));
        screen.findViewById(R.id.fab_more).performClick();
        RecyclerView apps = dialog().findViewById(R.id.recycler_more_app_dialog);
        assertTrue(idleUntil(() -> rows(apps) == 2));
        // Checked only after the more-apps dialog has loaded, so the plot, similar-list and
        // more-apps requests have all been made.
        assertTrue("request threads left running", requestThreadsEnded(before));

        screen.findViewById(R.id.play_now).performClick();
        // Child 1 is the second chip, episode 2, which must reach the player as numb_episode "2".
        chips(dialog().getWindow().getDecorView(), R.id.chip_group_episode).getChildAt(1).performClick();
        Intent play = started();
        assertEquals(PlayerView.class.getName(), play.getComponent().getClassName());
        assertEquals("2", play.getStringExtra("numb_episode"));
        // The id extra is passed on as mov_id. For the drama that is 3, because its putExtra after
        // putExtras overrides the anime's 1.
        assertEquals(intent.getIntExtra("id", 0), play.getIntExtra("mov_id", 0));
        // The player's title extra is the backend section name (anime_indo or drama), not the
        // show's title.
        assertEquals(player, play.getStringExtra("title"));
    }

    @Test
    public void animeDetailShowsTheAnimeAndPlaysAnEpisode() throws Exception {
        episodeScreen(anime(), "A young pilot and her crew guard the last free harbor between the stars.", "Star Harbor", "anime_indo");
    }

    @Test
    public void dramaDetailShowsTheDramaAndPlaysAnEpisode() throws Exception {
        // putExtras copies every anime extra first, then the later putExtra calls overwrite id,
        // title, genre and poster. status, total_episode and player_url stay the anime's.
        Intent drama = intent(DramaDetailActivity.class).putExtras(anime()).putExtra("id", 3).putExtra("title", "Winter Letters")
                .putExtra("genre", "Romance, Drama").putExtra("poster", Backend.IMAGES + "poster/drama/3.png");
        episodeScreen(drama, "Letters lost for twenty years reach their readers in one snowy week.", "River City Nights", "drama");
    }

    @Test
    public void seriesDetailLoadsFromItsDetailUrl() throws Exception {
        configure();
        SeriesDetailActivity screen = launch(SeriesDetailActivity.class, intent(SeriesDetailActivity.class)
                .putExtra("detail", Backend.SERIES_V2 + "detail/3").putExtra("title", "Quiet Station")).get();
        assertTrue(idleUntil(() -> rows(screen.recycler_episode) == 3 && rows(screen.list_similar) == 3));
        assertEquals("Quiet Station", screen.text_title.getText().toString());
        assertEquals("The crew of a silent space station tries to learn why it went quiet.", screen.text_overview.getText().toString());
        assertEquals("Sci-Fi", chip(screen.chip_group, 0));
        assertEquals("Harbor Lights", text(row(screen.list_similar, 0), R.id.item_title));
        // Each episode row is itself a TextView holding its number; row 2 is the third episode,
        // numbered 3.
        View episode = row(screen.recycler_episode, 2);
        assertEquals("3", ((TextView) episode).getText().toString());
        episode.performClick();
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // A series episode opens as an ACTION_VIEW intent rather than PlayerView, with the URL
        // DE_PLAY plus series/3/3 for series 3, episode 3.
        assertEquals(Backend.DE_PLAY + "series/3/3", view.getDataString());
    }

    @Test
    public void liveTvDetailShowsTheChannelAndPlaysIt() throws Exception {
        configure();
        ActivityTiviDetail screen = launch(ActivityTiviDetail.class, channel()).get();
        assertEquals("Sport Arena", screen.txt_channelname.getText().toString());
        assertEquals("Online", screen.status.getText().toString());
        assertEquals("Live matches and highlights.", screen.txt_details.getText().toString());
        assertEquals("Sport", chip(screen.chip_category, 0));
        // The header fields match the extras straight after launch, but the channel grid fills
        // from a request, so only the grid needs idling.
        assertTrue(idleUntil(() -> rows(screen.recyclermirips) == 3));
        screen.btn_play.performClick();
        Intent play = started();
        assertEquals(PlayerTivi.class.getName(), play.getComponent().getClassName());
        assertEquals(Backend.STREAMS + "2.m3u8", play.getStringExtra("link_stream"));
    }

    @Test
    public void castDetailsReadsItsCastUnderItsToolbar() throws Exception {
        Cast cast = new Cast();
        // An empty Cast is enough, because only the extra's arrival in the screen's field is
        // checked.
        CastDetails screen = launch(CastDetails.class, intent(CastDetails.class).putExtra(Intent.EXTRA_TEXT, cast)).get();
        // The field is private, so it is read through reflection; renaming it makes this fail with
        // NoSuchFieldException.
        Field read = CastDetails.class.getDeclaredField("cast");
        read.setAccessible(true);
        assertNotNull(read.get(screen));
        ActionBar bar = screen.getSupportActionBar();
        // Masking both flags and expecting only DISPLAY_HOME_AS_UP checks in one step that the up
        // button is on and the title display is off.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & (ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE));
        assertNotNull(screen.toolbar.getNavigationIcon());  // the up arrow: the toolbar is the action bar
        assertNull(screen.toolbar.getTitle());
    }

    /** The FAB menu and the sponsor block of the detail screens: support, chat room, more apps, share, store link. */
    @Test
    public void fabMenuAndSponsorBlock() throws Exception {
        configure();
        AnimDetailActivity screen = launch(AnimDetailActivity.class, anime()).get();
        screen.fab_support.performClick();
        // The exact toast wording is pinned, so changing that message breaks this assertion.
        assertEquals("Live support is not available", ShadowToast.getTextOfLatestToast());
        screen.fab_chat.performClick();
        WebView chat = dialog().findViewById(R.id.webview_chat_room);
        assertEquals(Backend.CHATS_ROOM, shadowOf(chat).getLastLoadedUrl());
        screen.fab_more.performClick();
        RecyclerView apps = dialog().findViewById(R.id.recycler_more_app_dialog);
        assertTrue(idleUntil(() -> rows(apps) == 2));
        assertEquals("Trail Map", text(row(apps, 1), R.id.promote_title));
        row(apps, 1).performClick();
        assertEquals("market://details?id=com.example.trailmap", started().getDataString());
        screen.fab_share.performClick();
        // The share goes through a chooser, so the actual share intent is the chooser's
        // EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Star Harbor"));
        assertEquals("Recipe Box", screen.sponsor_app_name.getText().toString());
        screen.sponsor_btn_action.performClick();
        assertEquals("market://details?id=com.example.recipebox", started().getDataString());
    }

    /** Icepick: a field changed after onCreate survives the recreation, although onCreate reads the extras again. */
    @Test
    public void stateIsKeptOverARecreate() throws Exception {
        configure();
        ActivityController<ActivityTiviDetail> controller = launch(ActivityTiviDetail.class, channel());
        // Both fields are changed after onCreate has read the extras, so they differ from the
        // intent's 2.m3u8 link.
        controller.get().link_stream = Backend.STREAMS + "3.m3u8";
        controller.get().isInternetOff = true;
        // recreate runs onCreate again with the same intent. The values survive only if the saved
        // state is applied over what onCreate reads from the extras.
        controller.recreate();
        ActivityTiviDetail again = controller.get();
        assertEquals(Backend.STREAMS + "3.m3u8", again.link_stream);
        assertTrue(again.isInternetOff);
        again.btn_play.performClick();
        // The play button must use the restored field, not a value taken from the intent.
        assertEquals(Backend.STREAMS + "3.m3u8", started().getStringExtra("link_stream"));
    }

    // ---- the rules ----

    /** The picker offers 1..N; the chip colours (genres first, then episodes) cycle red, blue, yellow, green, silver. */
    @Test
    public void episodePickerOffersOneToNAndChipColoursCycle() throws Exception {
        configure();
        // Three genres A, B and C become chips 0 to 2, so the episode chips continue the colour
        // cycle from index 3.
        AppCompatActivity screen = launch(AnimDetailActivity.class, anime().putExtra("genre", "A, B, C")).get();
        screen.findViewById(R.id.play_now).performClick();
        ChipGroup genres = chips(screen.getWindow().getDecorView(), R.id.chip_group);
        ChipGroup episodes = chips(dialog().getWindow().getDecorView(), R.id.chip_group_episode);
        assertEquals(3, episodes.getChildCount());
        // Six colours for six chips, three genres and then three episodes. Index 5 wraps back to
        // red, which shows the cycle is five long.
        int[] colours = {R.color.red, R.color.blue, R.color.yellow, R.color.green, R.color.silver, R.color.red};
        for (int i = 0; i < 6; i++) {
            Chip chip = (Chip) (i < 3 ? genres.getChildAt(i) : episodes.getChildAt(i - 3));
            // Episode chip i-3 must read i-2, so the labels run 1, 2, 3 for total_episode "3".
            if (i >= 3) assertEquals(String.valueOf(i - 2), chip.getText().toString());
            assertEquals("chip " + i, ContextCompat.getColor(screen, colours[i]), chip.getChipBackgroundColor().getDefaultColor());
        }
    }

    /** Offline, before any list has loaded: a title with a percent sign is shared as it is (drama, series), and the
     *  series refresh builds the screen anew. */
    @Test
    public void offlineShareOfAPercentTitleAndSeriesRefresh() throws Exception {
        configure();
        // Going offline before launch means no list request has filled anything when share is
        // tapped.
        offline();
        Intent series = intent(SeriesDetailActivity.class).putExtra("detail", Backend.SERIES_V2 + "detail/3").putExtra("title", "100% Quiet");
        Intent drama = intent(DramaDetailActivity.class).putExtras(anime()).putExtra("id", 3).putExtra("title", "100% Winter");
        for (Intent intent : new Intent[] {drama, series}) {
            launch(intent).get().findViewById(R.id.fab_share).performClick();
            Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
            // Only the prefix up to " = " is checked, and the title inside it must keep its "100%"
            // unchanged.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi..! I'm Using This Application For Watch " + intent.getStringExtra("title") + " = "));
        }
        ActivityController<SeriesDetailActivity> controller = launch(SeriesDetailActivity.class, series);
        SeriesDetailActivity first = controller.get();
        // Refresh must replace the activity, so the controller's current instance has to differ
        // from the first one once idle.
        shadowOf(first).clickMenuItem(R.id.action_refresh);
        assertTrue(idleUntil(() -> controller.get() != first));
    }
}
