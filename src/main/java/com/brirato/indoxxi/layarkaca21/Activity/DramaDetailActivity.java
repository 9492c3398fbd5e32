/*
 * Shows the details of one drama series handed over in the launching Intent: title, status,
 * episode count, poster, genre chips, a plot summary fetched by id, and a horizontal list of other
 * series. It also shows a sponsor block with a YouTube video and a store link. onCreate reads the
 * Intent and shared preferences, binds views and buttons, and ends with showData, which starts two
 * Volley requests only when the device is connected. Floating buttons open dialogs for a WebView
 * chat, a promoted-apps list and an email report form, and the play button opens an episode picker
 * whose chips launch PlayerView. Fields marked @State are saved and restored through Icepick.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mail.SendMailTask;
import com.omega_r.libs.OmegaCenterIconButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.brirato.indoxxi.layarkaca21.Adapter.AppPromoteAdapter;
import com.brirato.indoxxi.layarkaca21.Adapter.DramaAdapter;
import com.brirato.indoxxi.layarkaca21.Application.MyGoldens;
import com.brirato.indoxxi.layarkaca21.R;
import com.brirato.indoxxi.layarkaca21.model.PromoteItems;
import com.brirato.indoxxi.layarkaca21.model.Series;
import com.brirato.indoxxi.layarkaca21.utils.Network;
import com.brirato.indoxxi.layarkaca21.youtube.CustomPlayerUiController;
import com.squareup.picasso.Picasso;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.TapdaqConfig;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;

import icepick.Icepick;
import icepick.State;

import io.customerly.Customerly;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"CanBeFinal", "unused"})
public class DramaDetailActivity extends AppCompatActivity {

    private static final String TAG = DramaDetailActivity.class.getSimpleName();
    // Chat page address from the chats_room preference, read in onCreate; it is an empty string
    // when the key is missing and is loaded unchanged into the chat dialog's WebView.
    private String CHAT_SERVER_URL;
    @State
    public boolean isDataLoadedFromCache = false;
    // Set by showData from the connectivity check and carried across re-creation by Icepick.
    @State
    public boolean isInternetOff = false;
    @BindView(R.id.app_bar_layout) public AppBarLayout app_bar_layout;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar) public CollapsingToolbarLayout
            collapsing_toolbar;
    @BindView(R.id.image_backdrop) public ImageView image_backdrop;
    @BindView(R.id.play_now) public OmegaCenterIconButton play_now;
    @BindView(R.id.chip_group) public ChipGroup chip_group;
    @BindView(R.id.anim_title) public TextView anim_title;

    @BindView(R.id.similar_recycler) public RecyclerView
            similar_recycler;
    @BindView(R.id.label_total_episode) public TextView label_total_episode;
    // The @State strings are filled from the launching Intent in onCreate. On re-creation,
    // onRestoreInstanceState later overwrites them with the saved copies, after onCreate has
    // already put them on screen.
    @State
    public String title;
    @State
    public String poster;
    @State
    public String genre;
    @State
    public String summary;
    @State
    public String status;
    @State
    public String type;
    // Episode count as text, shown in the label; dialogEpisode parses the same Intent extra as an
    // int to decide how many chips to build.
    @State
    public String total_episode;
    @State
    public String subtitle;
    @State
    public String player_url;
    @BindView(R.id.status_anim) public TextView status_anim;
    @BindView(R.id.poster_anim) public ImageView poster_anim;
    @BindView(R.id.plot_text) public TextView plot_text;
    @BindView(R.id.internet_error_layout) public LinearLayout internet_error_layout;
    // Series id from the Intent, 0 if absent. getOtherData appends it to drama_v1 to build the
    // summary request.
    @State
    public int id;
    // Read from the same total_episode extra as total_episode, but through getIntExtra with 0 as
    // the default.
    @State
    public int numb_episode;
    @BindView(R.id.progressBarLayout) public LinearLayout progressBarLayout;
    @BindView(R.id.fab_support) public FloatingActionButton fab_support;
    @BindView(R.id.fab_chat) public FloatingActionButton fab_chat;
    @BindView(R.id.fab_email) public FloatingActionButton fab_email;
    @BindView(R.id.fab_more) public FloatingActionButton fab_more;
    @BindView(R.id.menu_fab) public FloatingActionMenu menu_fab;
    @BindView(R.id.fab_share) public FloatingActionButton fab_share;
    private DramaAdapter dramaAdapter;
    private List<PromoteItems> itemMorePromotes;
    private AppPromoteAdapter promoteAdapter;
    // Position in getColor's palette. It starts at 0 and is shared by genre chips and episode
    // chips, so the color cycle carries on from one set to the other.
    private int colorIndex;
    private RecyclerView recycler_more_app_dialog;
    // These paging values are never reassigned in this class, so loadSimilar always asks for page
    // 1 of up to 100 entries sorted ASC.
    private int currentPage = 1;
    private int limit = 100;
    private String sort_type = "ASC";
    @BindView(R.id.sponsor_full_image) public YouTubePlayerView sponsor_full_image;
    @BindView(R.id.sponsor_mini_image) public ImageView sponsor_mini_image;
    @BindView(R.id.sponsor_app_name) public TextView sponsor_app_name;
    @BindView(R.id.sponsor_description) public TextView sponsor_description;
    @BindView(R.id.sponsor_btn_action) public OmegaCenterIconButton sponsor_btn_action;
    // Backing list for the similar-series adapter. loadSimilar replaces it with a fresh list on
    // each call, so results never pile up across refreshes.
    private List<Series> seriesList;
    private SharedPreferences preferences;
    // Base address for the drama API, taken from preferences. Both requests append a path directly
    // to it, so a base ending in a slash gives base plus id/42 for id 42.
    private String drama_v1;
    // The sender account used by SendMailTask; it is read from preferences each time the report
    // dialog opens.
    private String email_sender;
    private String email_password;
    private TextInputEditText support_input_email;
    private TextInputEditText support_input_message;
    private TextInputEditText support_input_name;
    private TextInputLayout support_input_layout_email;
    private TextInputLayout support_input_layout_message;
    private TextInputLayout support_input_layout_name;
    private RelativeLayout relative_layout_support_activity_send;
    private ImageView button_close_more_app_dialog;
    private ImageView image_more_app_empty;
    private ProgressBar progressbar_more_app_dialog;
    @BindView(R.id.adBanner) public TMBannerAdView adBanner;

    // Icepick writes the @State fields into the same Bundle the framework saves, through
    // DramaDetailActivity$$Icepick.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    // The framework calls this only with a non-null Bundle and after onStart, so restored values
    // arrive after onCreate has already filled the views.
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_anime);
        ButterKnife.bind(this);
        // The list is created here only on first launch; loadSimilar replaces it anyway before it
        // is used.
        if (savedInstanceState == null) {
            seriesList = new ArrayList<>();
        }
        // Ad setup runs before the Intent is read. The banner requests the standard size with a
        // default listener.
        MyGoldens.mainAds(DramaDetailActivity.this);
        TapdaqConfig config = new TapdaqConfig();
        Tapdaq.getInstance().initialize(this, MyGoldens.App_ID, MyGoldens.Client_Key, config, new TMInitListener());
        adBanner.load(this, TMBannerAdSizes.STANDARD, new TMAdListener());
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        title = intent.getStringExtra("title");
        poster = intent.getStringExtra("poster");
        genre = intent.getStringExtra("genre");
        status = intent.getStringExtra("status");
        type = intent.getStringExtra("type");
        numb_episode = intent.getIntExtra("total_episode", 0);
        total_episode = intent.getStringExtra("total_episode");
        player_url = intent.getStringExtra("player_url");
        setSupportActionBar(toolbar);
        // The action bar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        MyGoldens.staticInter(this);

        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        CHAT_SERVER_URL = preferences.getString("chats_room", "");
        drama_v1 = preferences.getString("drama_v1", "");

        // verticalOffset runs from 0 when the bar is fully expanded down to minus the total scroll
        // range. With a range of 400, the sum is zero only at an offset of -400, and only then do
        // the title and toolbar appear.
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (appBarLayout.getTotalScrollRange() + verticalOffset == 0) {
                    collapsing_toolbar.setTitle(title);
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    collapsing_toolbar.setTitle("");
                    toolbar.setVisibility(View.INVISIBLE);
                }
            }
        });
        anim_title.setText(title);
        status_anim.setText(status);
        label_total_episode.setText(total_episode);
        // The poster extra must be present, since isEmpty is called on it directly. An empty
        // string shows the placeholder in both image views instead of loading.
        if (poster.isEmpty()) {
            poster_anim.setImageResource(R.drawable.ic_empty);
            image_backdrop.setImageResource(R.drawable.ic_empty);
        } else {
            Picasso.with(this).load(poster).fit().centerCrop().into(poster_anim);
            Picasso.with(this).load(poster).fit().centerCrop().into(image_backdrop);
        }

        // The genre is split on a comma followed by a space, so "Drama, Romance" gives two chips,
        // while "Drama,Romance" stays one chip. Each chip takes the next palette color.
        String[] chips = genre.split(", ");
        for (String entry : chips) {
            Chip chip = getMainChip(chip_group, entry);
            chip.setChipBackgroundColorResource(getColor());
            chip_group.addView(chip);
        }

        fab_support.setImageResource(R.drawable.ic_livesupport);
        fab_chat.setImageResource(R.drawable.ic_chat);
        fab_more.setImageResource(R.drawable.ic_notifications_active);
        fab_email.setImageResource(R.drawable.ic_email);
        fab_share.setImageResource(R.drawable.ic_share_white_24dp);

        // Each floating button opens one feature: live support, the chat dialog, the promoted-apps
        // dialog, the report form, or a share chooser.
        fab_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Customerly.openSupport(DramaDetailActivity.this);
            }
        });
        fab_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogChatsRoom();
            }
        });
        fab_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMoreApps();
            }
        });
        fab_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogReports();
            }
        });
        fab_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is the sentence with the title, then " = ", then a store link
                // built from this app's package name.
                String sendText = String.format("Hi..! I'm Using This Application For Watch %s", title);
                String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_TEXT, sendText + " = " + link);
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

        play_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEpisode();
            }
        });

        // Sponsor content comes from preferences; a missing key yields an empty string, so its
        // text view shows nothing.
        final String titlePromote = preferences.getString("title_promote", "");
        final String descPromote = preferences.getString("desc_promote", "");
        final String imagePromote = preferences.getString("img_promote", "");
        final String url_app = preferences.getString("url_app", "");
        final String video_ids = preferences.getString("video_promote", "");

        Picasso.with(this).load(imagePromote).fit().centerCrop().into(sponsor_mini_image);
        sponsor_app_name.setText(titlePromote);
        sponsor_description.setText(descPromote);
        sponsor_btn_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme is tried first. If no installed app handles it, the
                // ActivityNotFoundException branch opens the web store page for the same package
                // instead.
                final Uri uri = Uri.parse("market://details?id=" + url_app);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack once the user leaves it,
                // and NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + url_app)));
                }
            }
        });
        sponsor_full_image.inflateCustomPlayerUi(R.layout.empty_layout);
        getLifecycle().addObserver(sponsor_full_image);
        // The UI view from this second inflation is the one handed to CustomPlayerUiController
        // once the player is ready.
        View customPlayerUi = sponsor_full_image.inflateCustomPlayerUi(R.layout.empty_layout);
        sponsor_full_image.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                CustomPlayerUiController playerUiController
                        = new CustomPlayerUiController(DramaDetailActivity.this, customPlayerUi, youTubePlayer, sponsor_full_image);

                youTubePlayer.addListener(playerUiController);
                sponsor_full_image.addFullScreenListener(playerUiController);

                // Plays the video from 0 seconds if the lifecycle is resumed, and otherwise only
                // cues it, using the video id from the video_promote preference.
                YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, getLifecycle(), video_ids, 0f);
            }
        });
        // Called last, so the network requests start only after every view is bound and the Intent
        // fields are set.
        showData();
    }

    // Builds a dialog with one chip per episode, numbered from 1. Tapping a chip opens PlayerView
    // for that episode, and the close image dismisses the dialog.
    private void dialogEpisode() {
        final Dialog dialogEps = new Dialog(DramaDetailActivity.this, R.style.Theme_Dialog);
        dialogEps.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEps.setCancelable(true);
        dialogEps.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = dialogEps.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(wlp);
        dialogEps.setContentView(R.layout.dialog_list_episode);
        ChipGroup chip_group_episode = dialogEps.findViewById(R.id.chip_group_episode);
        // Requires the total_episode extra to be a numeric string; a missing or non-numeric value
        // makes parseInt throw before the dialog is shown.
        int numberEpisode = Integer.parseInt(getIntent().getStringExtra("total_episode"));
        // The bound is inclusive: a value of 12 gives chips 1 through 12.
        for (int i = 1; i <= numberEpisode; i++) {
            Chip chip = getChip(chip_group_episode, String.valueOf(i));
            chip.setChipBackgroundColorResource(getColor());
            chip_group_episode.addView(chip);
            // With 0 episodes the loop body never runs, so the group keeps whatever visibility the
            // layout gives it.
            chip_group_episode.setVisibility(View.VISIBLE);
        }
        ImageView imageView = dialogEps.findViewById(R.id.button_close_more_app_dialog);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogEps.dismiss();
            }
        });
        dialogEps.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_series, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // Refresh recreates the activity, so onCreate runs again with the same Intent and reloads
    // everything; home behaves like the back button.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh:
                recreate();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Hides the error panel and recreates the activity, so showData checks connectivity again and
    // retries both requests.
    @OnClick(R.id.try_again)
    public void onClick() {
        internet_error_layout.setVisibility(View.GONE);
        recreate();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Connected: queues the summary and similar-list requests and clears isInternetOff. Offline:
    // sets isInternetOff and shows the error panel with its retry button.
    private void showData() {
        progressBarLayout.setVisibility(View.VISIBLE);
        if (Network.isConnected(DramaDetailActivity.this)) {
            getOtherData();
            loadSimilar();
            isInternetOff = false;
            // The requests are asynchronous, so the progress bar is hidden as soon as they are
            // queued, not when they answer.
            progressBarLayout.setVisibility(View.GONE);
        } else {
            isInternetOff = true;
            internet_error_layout.setVisibility(View.VISIBLE);
            progressBarLayout.setVisibility(View.GONE);
        }
    }

    // Requests a JSON array from drama_v1 plus "id/" plus the id, so id 42 adds id/42. Each
    // element's summary is written into the plot view, so when the array has several elements, the
    // last one's summary is what remains.
    private void getOtherData() {
        String link = drama_v1 + "id/" + id;
        final RequestQueue queue = Volley.newRequestQueue(DramaDetailActivity.this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(link, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // One request per queue: its threads end with the answer.
                queue.stop();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);
                        String summary = jsonObject.getString("summary");
                        plot_text.setText(summary);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
            }
        });
        queue.add(jsonArrayRequest);
    }

    // Fetches the newest series and shows them in a horizontal list. Each JSON element becomes a
    // Series, and an adapter is built only after the whole array has been read.
    private void loadSimilar() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        seriesList = new ArrayList<>();
        similar_recycler.setLayoutManager(layoutManager);
        similar_recycler.setHasFixedSize(true);
        similar_recycler.setFocusable(true);

        // With the fixed values this becomes drama_v1 followed by
        // newest?limit=100&sort=ASC&page=1.
        String url = drama_v1 + "newest?limit=" + limit + "&sort=" + sort_type + "&page=" + currentPage;
        final RequestQueue queue = Volley.newRequestQueue(DramaDetailActivity.this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        queue.stop();
                        try {
                            // A missing or mistyped key throws JSONException and leaves the loop;
                            // entries added so far stay in the list, but no adapter is set because
                            // that code is inside the try.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);
                                Series series = new Series();
                                series.setId(jsonObject.getInt("id"));
                                series.setTitle(jsonObject.getString("title"));
                                series.setPoster(jsonObject.getString("poster"));
                                series.setGenre(jsonObject.getString("genre"));
                                series.setStatus(jsonObject.getString("status"));
                                series.setType(jsonObject.getString("type"));
                                series.setTotal_episode(jsonObject.getString("total_episode"));
                                series.setPlayer_url(jsonObject.getString("player_url"));
                                series.setSub(jsonObject.getString("sub"));
                                seriesList.add(series);
                            }
                            // A new adapter is created with the application context on each
                            // successful response.
                            dramaAdapter = new DramaAdapter(getApplicationContext(), seriesList);
                            similar_recycler.setAdapter(dramaAdapter);
                            dramaAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                    }
                });
        queue.add(jsonArrayRequest);
    }

    // Makes a white-text chip whose close icon removes it from the given group; unlike getChip, it
    // has no click action.
    private Chip getMainChip(final ChipGroup entryChipGroup, final String text) {
        final Chip chip = new Chip(this);
        chip.setText(text);
        chip.setTextColor(Color.WHITE);
        chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entryChipGroup.removeView(chip);
            }
        });
        return chip;
    }

    // Works like getMainChip, plus a click that starts PlayerView. The click passes the episode
    // label as the string extra numb_episode, the series id as mov_id, and the fixed title
    // "drama".
    private Chip getChip(final ChipGroup entryChipGroup, final String text) {
        final Chip chip = new Chip(this);
        chip.setText(text);
        chip.setTextColor(Color.WHITE);
        chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entryChipGroup.removeView(chip);
            }
        });
        // Read once per chip from the Intent, with 0 as the default, and captured by the click
        // listener below.
        final int movieId = getIntent().getIntExtra("id", 0);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DramaDetailActivity.this, PlayerView.class);
                intent.putExtra("numb_episode", text);
                intent.putExtra("mov_id", movieId);
                intent.putExtra("title", "drama");
                startActivity(intent);
            }
        });
        return chip;
    }

    // Cycles through five color resources in the order red, blue, yellow, green, silver; each call
    // returns the current entry and advances the shared index.
    private int getColor() {
        int[] genreColor = {
                R.color.red,
                R.color.blue,
                R.color.yellow,
                R.color.green,
                R.color.silver
        };
        // Wrapping before indexing keeps the index within the array.
        if (colorIndex >= genreColor.length)
            colorIndex = 0;
        // On the sixth call colorIndex is 5, so it is reset to 0 first and red is returned again,
        // leaving the index at 1.
        int result = genreColor[colorIndex];
        colorIndex++;
        return result;
    }

    // Shows the chat page in a WebView inside a dialog, with a progress bar while pages load and
    // an empty-state image when loading fails.
    private void dialogChatsRoom() {
        final Dialog dialogChatsRoom = new Dialog(DramaDetailActivity.this, R.style.Theme_Dialog);
        dialogChatsRoom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps are ignored and only the close image
        // dismisses the dialog.
        dialogChatsRoom.setCancelable(false);
        final WebView chatWebView;
        final ProgressBar progress_chat;
        ImageView imageView;
        final ImageView image_empty;
        dialogChatsRoom.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = dialogChatsRoom.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        // Clearing FLAG_DIM_BEHIND leaves the activity behind the dialog undimmed.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialogChatsRoom.setContentView(R.layout.dialog_chats);
        imageView = dialogChatsRoom.findViewById(R.id.button_close_chat_room_dialog);
        image_empty = dialogChatsRoom.findViewById(R.id.image_chat_room_empty);
        progress_chat = dialogChatsRoom.findViewById(R.id.progressbar_chat_room_dialog);
        chatWebView = dialogChatsRoom.findViewById(R.id.webview_chat_room);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogChatsRoom.dismiss();
            }
        });
        WebSettings webSettings = chatWebView.getSettings();
        // JavaScript, database storage and app cache are enabled so the chat page can run scripts
        // and keep local data; text zoom is pinned at 100 percent.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(true);
        chatWebView.loadUrl(CHAT_SERVER_URL);
        chatWebView.setBackgroundColor(Color.BLACK);
        // Page start and link navigation show the progress bar and hide the empty image, page
        // finish hides both, and a load error shows the empty image.
        chatWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progress_chat.setVisibility(View.VISIBLE);
                image_empty.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progress_chat.setVisibility(View.GONE);
                image_empty.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                image_empty.setVisibility(View.VISIBLE);
                progress_chat.setVisibility(View.GONE);
            }

            // Returning the default result lets the WebView load the link itself rather than
            // handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                progress_chat.setVisibility(View.VISIBLE);
                image_empty.setVisibility(View.GONE);
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        dialogChatsRoom.show();
    }

    // Shows a contact form. Send validates the email, then the name, then the message, stopping at
    // the first failure, and then passes the sender account, recipient list and composed body to
    // SendMailTask before cancelling the dialog.
    public void dialogReports() {
        final Dialog dialogreports = new Dialog(DramaDetailActivity.this, R.style.Theme_Dialog);
        dialogreports.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogreports.setCancelable(true);

        dialogreports.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = dialogreports.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(wlp);
        dialogreports.setContentView(R.layout.dialog_contact);

        // The sender account is re-read from preferences on each opening, so changes to the stored
        // values apply the next time the dialog is shown.
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        email_sender = preferences.getString("email_sender", "");
        email_password = preferences.getString("email_password", "");

        support_input_email = dialogreports.findViewById(R.id.support_input_email);
        support_input_message = dialogreports.findViewById(R.id.support_input_message);
        support_input_name = dialogreports.findViewById(R.id.support_input_name);

        support_input_layout_email = dialogreports.findViewById(R.id.support_input_layout_email);
        support_input_layout_message = dialogreports.findViewById(R.id.support_input_layout_message);
        support_input_layout_name = dialogreports.findViewById(R.id.support_input_layout_name);

        relative_layout_support_activity_send = dialogreports.findViewById(R.id.relative_layout_support_activity_send);
        relative_layout_support_activity_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each validator shows its own error and moves focus, so only the first failing
                // field is flagged on a given tap.
                if (!validateEmail()) {
                    return;
                }

                if (!validateName()) {
                    return;
                }

                if (!validateMessage()) {
                    return;
                }

                String email    = email_sender;
                String password = email_password;
                String sender   = support_input_name.getText().toString().trim();
                String mail     = support_input_email.getText().toString().trim();
                String message  = support_input_message.getText().toString().trim();
                String recipients = "reports@mailbox.example,admin@mailbox.example";
                // The split pattern allows spaces around each comma, so the recipients string
                // becomes a two-element list.
                List<String> toEmailList = Arrays.asList(recipients.split("\\s*,\\s*"));

                // Lines in the body are separated by <br/> tags rather than newlines, with the
                // name and reply address placed before the message.
                new SendMailTask(DramaDetailActivity.this).execute(email, password,toEmailList, sender, "From : " + sender + "<br/>Email : " + mail +"<br/><br/>Isi Pesan :<br/>"+message);
                dialogreports.cancel();
            }
        });
        dialogreports.show();
    }

    // Rejects blank input and input shorter than 3 characters, such as "ab". On failure it shows
    // the short-value error and focuses the field; on success it clears the error.
    private boolean validateName() {
        if (support_input_name.getText().toString().trim().isEmpty() || support_input_name.getText().length() < 3) {
            support_input_layout_name.setError(getString(R.string.error_short_value));
            requestFocus(support_input_name);
            return false;
        } else {
            support_input_layout_name.setErrorEnabled(false);
        }

        return true;
    }

    // Same rule as validateName, applied to the message field and its layout.
    private boolean validateMessage() {
        if (support_input_message.getText().toString().trim().isEmpty() || support_input_message.getText().length() < 3) {
            support_input_layout_message.setError(getString(R.string.error_short_value));
            requestFocus(support_input_message);
            return false;
        } else {
            support_input_layout_message.setErrorEnabled(false);
        }

        return true;
    }

    // Checks against Android's Patterns.EMAIL_ADDRESS; the TextUtils check also turns away null.
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean validateEmail() {
        String email = support_input_email.getText().toString().trim();
        if (email.isEmpty() || !isValidEmail(email)) {
            support_input_layout_email.setError(getString(R.string.error_mail_valide));
            requestFocus(support_input_email);
            return false;
        } else {
            support_input_layout_email.setErrorEnabled(false);
        }

        return true;
    }

    // Forces the soft keyboard visible only when the view actually accepted focus.
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    // Opens the dialog at once with its progress bar, then fills the list from a JSON object whose
    // promote array holds one entry per app. A request error or bad JSON shows the empty-state
    // image.
    private void dialogMoreApps() {
        final Dialog dialogMoreApp = new Dialog(DramaDetailActivity.this, R.style.Theme_Dialog);
        dialogMoreApp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMoreApp.setCancelable(true);
        dialogMoreApp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialogMoreApp.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(wlp);
        dialogMoreApp.setContentView(R.layout.dialog_more_app);

        button_close_more_app_dialog = dialogMoreApp.findViewById(R.id.button_close_more_app_dialog);
        button_close_more_app_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMoreApp.dismiss();
            }
        });
        image_more_app_empty = dialogMoreApp.findViewById(R.id.image_more_app_empty);
        progressbar_more_app_dialog = dialogMoreApp.findViewById(R.id.progressbar_more_app_dialog);
        recycler_more_app_dialog = dialogMoreApp.findViewById(R.id.recycler_more_app_dialog);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(DramaDetailActivity.this, RecyclerView.VERTICAL, false);
        recycler_more_app_dialog.setLayoutManager(layoutManager);
        recycler_more_app_dialog.setHasFixedSize(true);

        // A new list and request are made each time the dialog opens, so nothing from an earlier
        // opening is reused.
        itemMorePromotes = new ArrayList<>();
        String promotionUrl = "https://promotions.example/raw/promover";
        final RequestQueue queue = Volley.newRequestQueue(DramaDetailActivity.this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, promotionUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                queue.stop();
                // The progress bar is hidden before parsing, so it disappears on both successful
                // and failed parses.
                progressbar_more_app_dialog.setVisibility(View.GONE);
                try {
                    JSONArray promote = response.getJSONArray("promote");
                    for (int i = 0; i < promote.length(); i++) {
                        JSONObject entryPromote = promote.getJSONObject(i);
                        PromoteItems itemPromote = new PromoteItems();
                        itemPromote.setTitle(entryPromote.getString("title_promote"));
                        itemPromote.setDescription(entryPromote.getString("desc_promote"));
                        itemPromote.setImageurl(entryPromote.getString("img_promote"));
                        itemPromote.setUrlapp(entryPromote.getString("url_promote"));
                        itemMorePromotes.add(itemPromote);
                    }
                    promoteAdapter = new AppPromoteAdapter(DramaDetailActivity.this, itemMorePromotes);
                    // The adapter is new, so it reads the whole list once it is attached below.
                    promoteAdapter.notifyDataSetChanged();
                    recycler_more_app_dialog.setAdapter(promoteAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    image_more_app_empty.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure shows the empty-state image in place of the list, leaving the
                // dialog open.
                queue.stop();
                progressbar_more_app_dialog.setVisibility(View.GONE);
                image_more_app_empty.setVisibility(View.VISIBLE);
            }
        });
        queue.add(jsonObjectRequest);
        dialogMoreApp.show();
    }
}
