/*
 * Shows the detail screen for one anime title. onCreate copies the title's fields from the
 * launching intent into public fields that AnimDetailActivity$$Icepick saves and restores, then
 * fills the header, genre chips and sponsor card. After that, showData fetches the summary and a
 * horizontal list of titles through Volley when the network is up. Floating buttons open live
 * support, a web chat room, a promoted-apps list, an email report form and a share sheet. The play
 * button opens an episode picker whose chips launch PlayerView. Both fetches build their addresses
 * on the "anime_v1" shared preference.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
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
import com.brirato.indoxxi.layarkaca21.Adapter.AnimAdapter;
import com.brirato.indoxxi.layarkaca21.Adapter.AppPromoteAdapter;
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

import io.customerly.Customerly;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimDetailActivity extends AppCompatActivity {

    private static final String TAG = AnimDetailActivity.class.getSimpleName();

    public boolean isDataLoadedFromCache = false;
    /**
     * Set by showData from the connectivity check and carried across recreation by
     * AnimDetailActivity$$Icepick.
     */
    public boolean isInternetOff = false;

    @BindView(R.id.adBanner)
    public TMBannerAdView adBanner;

    /**
     * Filled from the launching intent in onCreate. These fields must stay accessible to
     * AnimDetailActivity$$Icepick, which reads and writes them directly by name.
     */
    public int id;
    public String title;
    public String poster;
    public String genre;
    public String summary;
    public String status;
    public String type;
    public String total_episode;
    public String subtitle;
    public String player_url;
    public int numb_episode;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout app_bar_layout;

    @BindView(R.id.anim_title)
    public TextView anim_title;
    @BindView(R.id.label_total_episode)
    public TextView label_total_episode;
    @BindView(R.id.status_anim)
    public TextView status_anim;
    @BindView(R.id.poster_anim)
    public ImageView poster_anim;

    @BindView(R.id.play_now)
    public OmegaCenterIconButton play_now;

    @BindView(R.id.plot_text)
    public TextView plot_text;
    @BindView(R.id.chip_group)
    public ChipGroup chip_group;
    @BindView(R.id.similar_recycler)
    public RecyclerView similar_recycler;
    @BindView(R.id.image_backdrop)
    public ImageView image_backdrop;
    @BindView(R.id.progressBarLayout)
    public LinearLayout progressBarLayout;
    @BindView(R.id.internet_error_layout)
    public LinearLayout internet_error_layout;

    @BindView(R.id.menu_fab)
    public FloatingActionMenu menu_fab;
    @BindView(R.id.fab_share)
    public FloatingActionButton fab_share;
    @BindView(R.id.fab_more)
    public FloatingActionButton fab_more;
    @BindView(R.id.fab_chat)
    public FloatingActionButton fab_chat;
    @BindView(R.id.fab_email)
    public FloatingActionButton fab_email;
    @BindView(R.id.fab_support)
    public FloatingActionButton fab_support;

    /**
     * Replaced with a new list on every loadSimilar call and handed whole to the AnimAdapter.
     */
    private List<Series> seriesList;
    private AnimAdapter animAdapter;
    /**
     * Inserted into loadSimilar's query, so with these values it asks for
     * newest?limit=100&sort=ASC&page=1 appended to anime_v1.
     */
    private int currentPage = 1;
    private int limit = 100;
    private String sort_type = "ASC";

    private SharedPreferences preferences;
    /**
     * CHAT_SERVER_URL is the page dialogChatsRoom loads. anime_v1 is the base that getOtherData
     * and loadSimilar append their paths to. Both are read from preferences in onCreate and are
     * empty strings when absent.
     */
    private String CHAT_SERVER_URL, anime_v1;

    private List<PromoteItems> itemMorePromotes;
    private AppPromoteAdapter promoteAdapter;

    private TextInputLayout support_input_layout_email, support_input_layout_message, support_input_layout_name;
    private TextInputEditText support_input_email, support_input_message, support_input_name;
    private RelativeLayout relative_layout_support_activity_send;

    /**
     * Reread from preferences each time dialogReports opens, and passed to SendMailTask as the
     * sending account.
     */
    private String email_sender, email_password;

    private ImageView button_close_more_app_dialog, image_more_app_empty;
    private ProgressBar progressbar_more_app_dialog;
    private RecyclerView recycler_more_app_dialog;

    /**
     * Sponsor card. Its text, image and store id come from the promote preferences in onCreate,
     * and the full view is a YouTubePlayerView that plays the id stored under video_promote.
     */
    @BindView(R.id.sponsor_btn_action)
    public OmegaCenterIconButton sponsor_btn_action;
    @BindView(R.id.sponsor_app_name)
    public TextView sponsor_app_name;
    @BindView(R.id.sponsor_description)
    public TextView sponsor_description;
    @BindView(R.id.sponsor_mini_image)
    public ImageView sponsor_mini_image;
    @BindView(R.id.sponsor_full_image)
    public YouTubePlayerView sponsor_full_image;

    /**
     * Icepick writes the public state fields through AnimDetailActivity$$Icepick into the same
     * bundle the framework has just filled with view state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Android calls this after onCreate, so values restored here replace those onCreate read from
     * the intent. Nothing here refreshes the views already filled from them.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_anime);
        // Binds every @BindView field; all view access below depends on this running first.
        ButterKnife.bind(this);

        // Only a fresh start gets a list here, and loadSimilar replaces it anyway whenever the
        // network is up.
        if (savedInstanceState == null) {
            seriesList = new ArrayList<>();
        }

        // Ad setup runs in order: the app-level helper first, then Tapdaq initialised with the ids
        // from MyGoldens, then the standard-size banner is asked to load.
        MyGoldens.mainAds(AnimDetailActivity.this);
        TapdaqConfig config = new TapdaqConfig();

        Tapdaq.getInstance().initialize(
                this,
                MyGoldens.App_ID,
                MyGoldens.Client_Key,
                config,
                new TMInitListener()
        );

        adBanner.load(this, TMBannerAdSizes.STANDARD, new TMAdListener());

        // Callers must supply the poster and genre extras, because both strings are dereferenced
        // below. id falls back to 0 when absent.
        final Intent intent = getIntent();
        id = intent.getIntExtra("id",0);
        title = intent.getStringExtra("title");
        poster = intent.getStringExtra("poster");
        genre = intent.getStringExtra("genre");
        status = intent.getStringExtra("status");
        type = intent.getStringExtra("type");
        numb_episode = intent.getIntExtra("total_episode",0);
        total_episode = intent.getStringExtra("total_episode");
        player_url = intent.getStringExtra("player_url");

        // Keys read here default to empty strings, so a missing anime_v1 leaves both request
        // addresses as bare relative paths.
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        CHAT_SERVER_URL = preferences.getString("chats_room","");
        anime_v1 = preferences.getString("anime_v1","");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset goes from 0 when fully expanded to minus the total scroll range
                // when fully collapsed. For example, with a range of 400, an offset of -400 sums
                // to 0 and shows the toolbar with the title, while -399 hides it and clears the
                // title.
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

        // An empty poster address shows the placeholder drawable in both image views instead of
        // loading anything. A non-empty one is loaded twice, once fitted into each view.
        if (poster.isEmpty()) {
            poster_anim.setImageResource(R.drawable.ic_empty);
            image_backdrop.setImageResource(R.drawable.ic_empty);
        } else {
            Picasso.with(this)
                    .load(poster)
                    .fit()
                    .centerCrop()
                    .into(poster_anim);

            Picasso.with(this)
                    .load(poster)
                    .fit()
                    .centerCrop()
                    .into(image_backdrop);
        }

        // Splits on comma plus space, so "Action, Comedy" makes two chips. A genre with no such
        // separator makes one chip holding the whole text, and an empty genre makes a single empty
        // chip.
        String[] genres = genre.split(", ");
        for (String genre : genres) {
            Chip chip = getMainChip(chip_group, genre);
            // getColor hands out the palette in turn, so neighbouring chips differ in colour.
            chip.setChipBackgroundColorResource(getColor());
            chip_group.addView(chip);
        }

        fab_support.setImageResource(R.drawable.ic_livesupport);
        fab_chat.setImageResource(R.drawable.ic_chat);
        fab_more.setImageResource(R.drawable.ic_notifications_active);
        fab_email.setImageResource(R.drawable.ic_email);
        fab_share.setImageResource(R.drawable.ic_share_white_24dp);

        // Each floating button only opens its own feature; the handlers keep no state between
        // clicks.
        fab_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Customerly.openSupport(AnimDetailActivity.this);
            }
        });

        fab_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogChatsRoom();
            }
        });

        fab_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMoreApps();
            }
        });

        fab_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogReports();
            }
        });

        fab_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends plain text made of the message, an equals sign and the store listing for
                // this app's package, and lets the user pick the target app from the system
                // chooser.
                final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");

                String shareMessage = "Hi..! I'm Using This Application For Watch " + title;
                String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage + " = " + appLink);

                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });

        play_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The episode dialog is rebuilt from scratch on every tap.
                dialogEpisode();

            }
        });

        // Promote app manual configuration

        final String title_promote = preferences.getString("title_promote","");
        // The sponsor card's title, description, image, store id and video id all come from
        // preferences and default to empty strings.
        final String desc_promote = preferences.getString("desc_promote","");
        final String img_promote = preferences.getString("img_promote","");
        final String url_app = preferences.getString("url_app","");
        final String video_ids = preferences.getString("video_promote","");

        Picasso.with(this)
                .load(img_promote)
                .fit()
                .centerCrop()
                .into(sponsor_mini_image);
        sponsor_app_name.setText(title_promote);
        sponsor_description.setText(desc_promote);

        sponsor_btn_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the store app's market scheme first. If no activity handles it, the
                // ActivityNotFoundException branch opens the web listing for the same package id.
                // The flags keep the store screen out of this task's history and open it as its
                // own document.
                Uri mUri = Uri.parse("market://details?id=" + url_app);
                Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(mIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + url_app)));
                }
            }
        });

        sponsor_full_image.inflateCustomPlayerUi(R.layout.empty_layout);
        // Ties the player to this activity's lifecycle.
        getLifecycle().addObserver(sponsor_full_image);
        // Only this second inflated view is passed to the controller below.
        final View customPlayerUi = sponsor_full_image.inflateCustomPlayerUi(R.layout.empty_layout);

        sponsor_full_image.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(final YouTubePlayer youTubePlayer) {

                // The controller and the promo video are wired in only once the player reports
                // ready.
                final CustomPlayerUiController customPlayerUiController = new CustomPlayerUiController(
                        AnimDetailActivity.this,
                        customPlayerUi,
                        youTubePlayer,
                        sponsor_full_image);

                youTubePlayer.addListener(customPlayerUiController);
                sponsor_full_image.addFullScreenListener(customPlayerUiController);

                // Starts at second 0. Through the lifecycle passed in, the helper either plays the
                // video or only cues it, depending on whether the activity is resumed.
                YouTubePlayerUtils.loadOrCueVideo(
                        youTubePlayer,
                        getLifecycle(),
                        video_ids,
                        0f
                );

            }
        });

        // Runs last, after every view is filled, so the network callbacks find the views ready.
        showData();
    }

    /**
     * Episode picker: one chip for each number from 1 to total_episode inclusive, so "12" gives 12
     * chips, 1 through 12.
     */
    private void dialogEpisode() {
        final Dialog dialogEps = new Dialog(AnimDetailActivity.this, R.style.Theme_Dialog);
        dialogEps.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEps.setCancelable(true);
        dialogEps.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialogEps.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Sets the activity's own window to match parent; the dialog's window only gets centred
        // gravity.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(wlp);
        dialogEps.setContentView(R.layout.dialog_list_episode);

        final ChipGroup chip_group_episode = dialogEps.findViewById(R.id.chip_group_episode);

        // The count is reread from the string extra, not from the fields. A missing or non-numeric
        // value makes parseInt throw NumberFormatException. A count of 0 or less adds no chips and
        // never sets the group visible.
        int totalEpisodes = Integer.parseInt(getIntent().getStringExtra("total_episode"));
        for (int numb = 1; numb <= totalEpisodes; numb++) {
            Chip chip = getChip(chip_group_episode, String.valueOf(numb));
            chip.setChipBackgroundColorResource(getColor());
            chip_group_episode.addView(chip);
            chip_group_episode.setVisibility(View.VISIBLE);
        }

        // Closing only dismisses the dialog. Chip clicks start playback without closing it.
        ImageView close = dialogEps.findViewById(R.id.button_close_more_app_dialog);
        close.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back. Refresh recreates the activity, which reruns onCreate and both requests.
        // Both cases still reach super after the switch.
        switch (item.getItemId()) {
            case android.R.id.home:
                 this.onBackPressed();
                break;

            case R.id.action_refresh:
                recreate();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Retry button on the error panel. It hides the panel and recreates the activity, so showData
     * checks the network again.
     */
    @OnClick(R.id.try_again)
    public void onClick() {
        internet_error_layout.setVisibility(View.GONE);
        recreate();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Checks connectivity once. When connected, it starts both requests and hides both indicator
     * layouts straight away, before any answer arrives. When offline, it shows the error panel
     * with its retry button and fetches nothing.
     */
    private void showData() {
        progressBarLayout.setVisibility(View.VISIBLE);
        if (Network.isConnected(AnimDetailActivity.this)) {
            getOtherData();
            loadSimilar();
            // Connected to network
            isInternetOff = false;
            progressBarLayout.setVisibility(View.GONE);
            internet_error_layout.setVisibility(View.GONE);
        } else {
            isInternetOff = true;
            internet_error_layout.setVisibility(View.VISIBLE);
            progressBarLayout.setVisibility(View.GONE);
        }
    }

    private void getOtherData() {
        // Appends "id/" and the title id to the base, so id 42 adds "id/42".
        String individual_anim = anime_v1 + "id/" + id;
        // Each call creates its own request queue, stopped when its answer arrives.
        final RequestQueue queue = Volley.newRequestQueue(this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(individual_anim,
                new com.android.volley.Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        queue.stop();
                        try {
                            // Expects a JSON array. Each element's summary overwrites the plot
                            // text, so the last element wins and an empty array leaves the text
                            // unchanged. A missing summary key is caught and printed, and the text
                            // stays as set so far.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);
                                String summary = jsonObject.getString("summary");
                                plot_text.setText(summary);
                            }
                        } catch (Exception ie) {
                            ie.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                // Failures only show a short toast and leave the plot text as it was.
                Toast.makeText(getApplicationContext(), "Failed To Load",Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(jsonArrayRequest);
    }

    private void loadSimilar() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AnimDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        // A fresh list on each call means a refresh never duplicates titles.
        seriesList = new ArrayList<>();
        similar_recycler.setLayoutManager(mLayoutManager);
        similar_recycler.setHasFixedSize(true);
        similar_recycler.setFocusable(true);
        String recent_anime =
                anime_v1 + "newest?limit=" + limit + "&sort=" + sort_type + "&page=" + currentPage;

        final RequestQueue queue = Volley.newRequestQueue(this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(recent_anime,
                new com.android.volley.Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        queue.stop();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);

                                // Every key read here must be present, because getInt and
                                // getString throw JSONException on a missing key. That exception
                                // ends the loop before the adapter is set, so no titles show, not
                                // even those already parsed.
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

                            // The adapter is built only after the whole array is parsed, so the
                            // list appears all at once.
                            animAdapter = new AnimAdapter(getApplicationContext(), seriesList);
                            similar_recycler.setAdapter(animAdapter);
                            animAdapter.notifyDataSetChanged();
                            internet_error_layout.setVisibility(View.GONE);
                            progressBarLayout.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors only stop the queue. The list stays empty and no message is shown.
                queue.stop();
            }
        });
        queue.add(jsonArrayRequest);
    }

    /**
     * Builds a white-text chip whose close-icon handler removes it from the group passed in;
     * nothing here turns the close icon on.
     */
    private Chip getMainChip(final ChipGroup entryChipGroup, String text) {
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

    /**
     * Like getMainChip, plus a click handler that opens PlayerView with the chip's text as the
     * episode number (a string such as "3"), the title id and the fixed title extra "anime_indo".
     */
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

        // Read once when the chip is built, with 0 when the extra is absent.
        final int movieId = getIntent().getIntExtra("id", 0);

        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AnimDetailActivity.this, PlayerView.class);
                intent.putExtra("numb_episode", text);
                intent.putExtra("mov_id", movieId);
                intent.putExtra("title", "anime_indo");
                startActivity(intent);
            }
        });
        return chip;
    }

    /**
     * Index into getColor's palette. It persists across calls, so colours continue from where the
     * genre chips or an earlier episode dialog stopped.
     */
    private int c;
    private int clickNumber = 0;
    /**
     * Returns the next of five colour resource ids in turn and wraps after the last, so six calls
     * give red, blue, yellow, green, silver, red. The wrap check runs before the read, keeping c
     * in 0..4 when indexing.
     */
    private int getColor() {
        int color 			= 0;
        int[] colors 		= new int[]{R.color.red, R.color.blue, R.color.yellow, R.color.green, R.color.silver};
        if(c >= colors.length)	c 		= 0;
        color 				= colors[c];
        c++;
        return color;
    }

    /**
     * The dialog cannot be cancelled, so only its close button dismisses it. The WebView loads the
     * chat page from preferences with JavaScript, database storage and app cache on.
     */
    private void dialogChatsRoom() {
        final Dialog dialogChatsRoom = new Dialog(AnimDetailActivity.this, R.style.Theme_Dialog);
        dialogChatsRoom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogChatsRoom.setCancelable(false);
        dialogChatsRoom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialogChatsRoom.getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        // Clears the dim flag so the screen behind the dialog stays undimmed.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialogChatsRoom.setContentView(R.layout.dialog_chats);

        ImageView button_close_chat_room_dialog = dialogChatsRoom.findViewById(R.id.button_close_chat_room_dialog);
        final ImageView image_chat_room_empty = dialogChatsRoom.findViewById(R.id.image_chat_room_empty);
        final ProgressBar progressBar_chat_room_dialog = dialogChatsRoom.findViewById(R.id.progressbar_chat_room_dialog);
        final WebView webView_chat_room = dialogChatsRoom.findViewById(R.id.webview_chat_room);

        button_close_chat_room_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogChatsRoom.dismiss();
            }
        });

        WebSettings setting = webView_chat_room.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setTextZoom(100);
        setting.setDatabaseEnabled(true);
        setting.setAppCacheEnabled(true);
        setting.setSupportZoom(true);

        webView_chat_room.loadUrl(CHAT_SERVER_URL);
        webView_chat_room.setBackgroundColor(Color.BLACK);
        webView_chat_room.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Page events switch between the spinner and the empty-state image, and at most
                // one of them is shown after each event.
                progressBar_chat_room_dialog.setVisibility(View.VISIBLE);
                image_chat_room_empty.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar_chat_room_dialog.setVisibility(View.GONE);
                image_chat_room_empty.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The WebView calls this for failed subresources as well as the main page, and
                // each failure shows the empty image.
                image_chat_room_empty.setVisibility(View.VISIBLE);
                progressBar_chat_room_dialog.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                progressBar_chat_room_dialog.setVisibility(View.VISIBLE);
                image_chat_room_empty.setVisibility(View.GONE);
                // Returning the super result lets the WebView load the link itself, after the
                // spinner is shown.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        dialogChatsRoom.show();
    }

    private void contentLocked() {
        final Dialog dialogLocked = new Dialog(AnimDetailActivity.this, R.style.Theme_Dialog);
        dialogLocked.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLocked.setCancelable(false);
        dialogLocked.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialogLocked.getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialogLocked.setContentView(R.layout.dialog_unlock);

        OmegaCenterIconButton watch_ads = dialogLocked.findViewById(R.id.watch_ads);
        OmegaCenterIconButton cancel = dialogLocked.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLocked.dismiss();
            }
        });
        watch_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialogLocked.show();
    }

    /**
     * Contact form. Sending goes ahead only after email, name and message pass, checked in that
     * order. The first failing check marks its field, focuses it and stops the send.
     */
    public void dialogReports() {

        final Dialog dialogreports = new Dialog(this, R.style.Theme_Dialog);
        dialogreports.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogreports.setCancelable(true);
        dialogreports.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = dialogreports.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(wlp);
        dialogreports.setContentView(R.layout.dialog_contact);

        // The sender account values default to empty strings when absent from preferences.
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        email_sender = preferences.getString("email_sender","");
        email_password = preferences.getString("email_password","");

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

                if (!validateEmail()) {
                    return;
                }

                if (!validateName()) {
                    return;
                }

                if (!validateMessage()) {
                    return;
                }

                final String from = email_sender;
                final String pass = email_password;

                final String from_name = support_input_name.getText().toString().trim();
                final String from_mail = support_input_email.getText().toString().trim();
                final String message = support_input_message.getText().toString().trim();

                // The pattern allows spaces around commas, so the fixed string splits into two
                // recipients.
                String[] to = "feedback@mail.example,reports@mail.example".split("\\s*,\\s*");

                // Each user value is HTML-escaped before being joined with <br/> tags, so markup
                // typed into the form shows as text.
                String bodyMessage = "From : " + TextUtils.htmlEncode(from_name) + "<br/>Email : " + TextUtils.htmlEncode(from_mail) + "<br/>" + "<br/>" + "Isi Pesan :" + "<br/>" + TextUtils.htmlEncode(message);

                List toList = Arrays.asList(to);

                SendMailTask sendMailTask = new SendMailTask(AnimDetailActivity.this);
                sendMailTask.execute(from, pass, toList, from_name, bodyMessage);

                // The dialog closes as soon as the task is started, without waiting for its
                // result.
                dialogreports.cancel();
            }
        });
        dialogreports.show();
    }

    /**
     * Fails when the trimmed text is empty or the untrimmed text is shorter than 3 characters. For
     * example, "ab" fails, but two spaces followed by "a" passes, because length is measured
     * before trimming. On success the error display is turned off.
     */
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

    /**
     * Same rule as validateName, applied to the message field.
     */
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

    /**
     * Null or empty input is rejected before the platform EMAIL_ADDRESS pattern is matched against
     * the whole string.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean validateEmail() {
        String email = support_input_email.getText().toString().trim();

        // Both an empty field and a malformed address show the same invalid-mail error.
        if (email.isEmpty() || !isValidEmail(email)) {
            support_input_layout_email.setError(getString(R.string.error_mail_valide));
            requestFocus(support_input_email);
            return false;
        } else {
            support_input_layout_email.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Asks for the soft keyboard only when the view actually takes focus, by setting the activity
     * window's input mode to always visible.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Shows the dialog right away while a request to a fixed promotion address runs. The answer is
     * read as an object holding a "promote" array of apps.
     */
    private void dialogMoreApps() {

        final Dialog dialogMoreApp = new Dialog(this, R.style.Theme_Dialog);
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
            public void onClick(View v) {
                dialogMoreApp.dismiss();
            }
        });

        image_more_app_empty = dialogMoreApp.findViewById(R.id.image_more_app_empty);
        progressbar_more_app_dialog = dialogMoreApp.findViewById(R.id.progressbar_more_app_dialog);

        recycler_more_app_dialog = dialogMoreApp.findViewById(R.id.recycler_more_app_dialog);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycler_more_app_dialog.setLayoutManager(layoutManager);
        recycler_more_app_dialog.setHasFixedSize(true);
        // A new list on each opening, so reopening the dialog does not append to earlier results.
        itemMorePromotes = new ArrayList<>();

        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        String promotionUrl = "https://promo.example/raw/master/promover";

        JsonObjectRequest requestMorePromotion = new JsonObjectRequest(Request.Method.GET, promotionUrl, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                requestQueue.stop();
                // The spinner hides on any answer, before parsing.
                progressbar_more_app_dialog.setVisibility(View.GONE);

                try {

                    JSONArray promote = response.getJSONArray("promote");

                        for (int i = 0; i < promote.length(); i++) {
                            // Each element needs title_promote, desc_promote, img_promote and
                            // url_promote. A missing key throws, so the adapter is never set and
                            // the empty image appears instead.
                            JSONObject detailPromotions = promote.getJSONObject(i);

                            PromoteItems morePromotes = new PromoteItems();
                            morePromotes.setTitle(detailPromotions.getString("title_promote"));
                            morePromotes.setDescription(detailPromotions.getString("desc_promote"));
                            morePromotes.setImageurl(detailPromotions.getString("img_promote"));
                            morePromotes.setUrlapp(detailPromotions.getString("url_promote"));
                            itemMorePromotes.add(morePromotes);
                        }

                        promoteAdapter = new AppPromoteAdapter(AnimDetailActivity.this, itemMorePromotes);
                        promoteAdapter.notifyDataSetChanged();
                        recycler_more_app_dialog.setAdapter(promoteAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                    image_more_app_empty.setVisibility(View.VISIBLE);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors hide the spinner and show the empty image.
                requestQueue.stop();
                progressbar_more_app_dialog.setVisibility(View.GONE);
                image_more_app_empty.setVisibility(View.VISIBLE);
            }
        });
        requestQueue.add(requestMorePromotion);

        dialogMoreApp.show();
    }
}
