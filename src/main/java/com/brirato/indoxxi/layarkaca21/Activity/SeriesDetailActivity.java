/*
 * Shows one series' details: the launching Intent supplies the detail endpoint and a title, and
 * SharedPreferences supply the promo, chat and mail settings. When online, showData starts two
 * Volley GETs. loadData fills the header, genre chips and episode strip from the detail array, and
 * loadSimilar fills the horizontal list of other series. The floating menu opens a chat WebView
 * dialog, a promoted-apps dialog, a mail report dialog or a share chooser. The public series
 * fields survive recreation through the Icepick injector, and ButterKnife.bind must run before any
 * bound view is touched.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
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
import com.brirato.indoxxi.layarkaca21.Adapter.AdapterSeries;
import com.brirato.indoxxi.layarkaca21.Adapter.AppPromoteAdapter;
import com.brirato.indoxxi.layarkaca21.Adapter.ServerAdapter;
import com.brirato.indoxxi.layarkaca21.Application.MyGoldens;
import com.brirato.indoxxi.layarkaca21.R;
import com.brirato.indoxxi.layarkaca21.model.Episode;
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

public class SeriesDetailActivity extends AppCompatActivity {

    private static final String TAG = SeriesDetailActivity.class.getSimpleName();
    /**
     * The two flags and the String and int fields from genre to subtitle are public so the state
     * injector can read and write them directly; renaming or retyping one must be matched in its
     * key lists.
     */
    public boolean isDataLoadedFromCache = false;
    public boolean isInternetOff = false;
    @BindView(R.id.adBanner)
    public TMBannerAdView adBanner;
    @BindView(R.id.appbar)
    public AppBarLayout appBar;
    @BindView(R.id.chip_group)
    public ChipGroup chip_group;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.fab_chat)
    public FloatingActionButton fab_chat;
    @BindView(R.id.fab_email)
    public FloatingActionButton fab_email;
    @BindView(R.id.fab_more)
    public FloatingActionButton fab_more;
    @BindView(R.id.fab_share)
    public FloatingActionButton fab_share;
    @BindView(R.id.fab_support)
    public FloatingActionButton fab_support;
    @BindView(R.id.image_poster)
    public ImageView image_poster;
    @BindView(R.id.sponsor_mini_image)
    public ImageView sponsor_mini_image;
    @BindView(R.id.image_series_backdrop)
    public ImageView image_series_backdrop;
    @BindView(R.id.internet_error_layout)
    public LinearLayout internet_error_layout;
    @BindView(R.id.label_status)
    public TextView label_status;
    @BindView(R.id.label_total_episode)
    public TextView label_total_episode;
    @BindView(R.id.label_type)
    public TextView label_type;
    @BindView(R.id.list_similar)
    public RecyclerView list_similar;
    @BindView(R.id.menu_fab)
    public FloatingActionMenu menu_fab;
    @BindView(R.id.progressBarLayout)
    public LinearLayout progressBarLayout;
    @BindView(R.id.sponsor_full_image)
    public YouTubePlayerView sponsor_full_image;
    @BindView(R.id.sponsor_btn_action)
    public OmegaCenterIconButton sponsor_btn_action;
    @BindView(R.id.sponsor_app_name)
    public TextView sponsor_app_name;
    @BindView(R.id.sponsor_description)
    public TextView sponsor_description;
    @BindView(R.id.recycler_episode)
    public RecyclerView recycler_episode;
    @BindView(R.id.scrollview)
    public NestedScrollView scrollview;
    @BindView(R.id.text_overview)
    public TextView text_overview;
    @BindView(R.id.text_title)
    public TextView text_title;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Filled from the detail response in loadData; url and title start out as Intent extras, and
     * list_episode keeps the episode array's text form so it can go into the state bundle.
     */
    public String genre;
    public String imdb;
    public int id;
    public String overview;
    public String poster;
    public String status;
    public String title;
    public String total_episode;
    public String type;
    public String url;
    public String list_episode;
    public String subtitle;
    private ServerAdapter serverAdapter;
    private AdapterSeries adapterSeries;
    private String anime_v1;
    /**
     * Position in getColor's palette; it is never reset, so it keeps advancing across every chip
     * this activity creates.
     */
    private int colorIndex;
    private AppPromoteAdapter promoteAdapter;
    private ImageView button_close_more_app_dialog;
    private ImageView image_more_app_empty;
    private ProgressBar progressbar_more_app_dialog;
    private RecyclerView recycler_more_app_dialog;
    private TextInputEditText support_input_email;
    private TextInputEditText support_input_message;
    private TextInputEditText support_input_name;
    private TextInputLayout support_input_layout_email;
    private TextInputLayout support_input_layout_message;
    private TextInputLayout support_input_layout_name;
    private List<PromoteItems> itemMorePromotes;
    /**
     * Created in onCreate only when there is no saved state; loadSimilar always replaces both
     * lists before any response can arrive.
     */
    private List<Episode> episodeList;
    private List<Series> seriesList;
    private RelativeLayout relative_layout_support_activity_send;
    private SharedPreferences preferences;
    private String series_v2;
    /**
     * Read from the "chats_room" preference and loaded into the chat dialog's WebView; a missing
     * key yields "".
     */
    private String CHAT_SERVER_URL;
    /**
     * Re-read from preferences each time the report dialog opens and passed to SendMailTask as the
     * sender credentials.
     */
    private String email_sender;
    private String email_password;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the injector adds the public series fields to the same outState the
        // framework saves.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate has returned, so showData has already started its requests with the
        // Intent's url; the restored values overwrite the fields set from the Intent.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_series);
        // Must precede every use of a bound view below (toolbar, appBar and the rest), because
        // they are null until this call.
        ButterKnife.bind(this);
        // With saved state the lists are left unset here; loadSimilar recreates both whenever the
        // device is online.
        if (savedInstanceState == null) {
            seriesList = new ArrayList<>();
            episodeList = new ArrayList<>();
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        MyGoldens.mainAds(this);
        TapdaqConfig config = new TapdaqConfig();
        Tapdaq.getInstance().initialize(this, MyGoldens.App_ID, MyGoldens.Client_Key, config, new TMInitListener());
        adBanner.load(this, TMBannerAdSizes.STANDARD, new TMAdListener());
        Intent intent = getIntent();
        url = intent.getStringExtra("detail");
        title = intent.getStringExtra("title");
        preferences = getApplicationContext().getSharedPreferences("MyPref",
                MODE_PRIVATE);
        // Missing preference keys read as empty strings here and in the promo reads below.
        CHAT_SERVER_URL = preferences.getString("chats_room", "");
        series_v2 = preferences.getString("series_v2", "");
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The sum is zero only when the bar is fully collapsed: with a range of 400, an
                // offset of -400 gives 0, so the title shows and the toolbar becomes visible,
                // while -399 gives 1, which clears the title and hides the toolbar.
                if (appBarLayout.getTotalScrollRange() + verticalOffset == 0) {
                    collapsing_toolbar.setTitle(title);
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    collapsing_toolbar.setTitle("");
                    toolbar.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Horizontal strip for episodes; its adapter is attached later, inside loadData's
        // response.
        LinearLayoutManager episodeManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_episode.setHasFixedSize(true);
        recycler_episode.setLayoutManager(episodeManager);
        recycler_episode.setItemAnimator(new DefaultItemAnimator());
        String titlePromote = preferences.getString("title_promote", "");
        String descPromote = preferences.getString("desc_promote", "");
        String imgPromote = preferences.getString("img_promote", "");
        String url_app = preferences.getString("url_app", "");
        String video_ids = preferences.getString("video_promote", "");
        Picasso.with(this).load(imgPromote).fit().centerCrop().into(sponsor_mini_image);
        sponsor_app_name.setText(titlePromote);
        sponsor_description.setText(descPromote);
        sponsor_btn_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the store app's market scheme first; if no app handles it,
                // ActivityNotFoundException falls back to the web store page for the same package
                // id.
                Uri uri = Uri.parse("market://details?id=" + url_app);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the store in its own document task and keeps it out of this task's
                // history.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + url_app)));
                }
            }
        });
        sponsor_full_image.inflateCustomPlayerUi(R.layout.empty_layout);
        // As a lifecycle observer, the player view follows the activity's lifecycle without manual
        // pause or release calls.
        getLifecycle().addObserver(sponsor_full_image);
        // The view returned here is the custom UI that is handed to the controller once the player
        // is ready.
        final View customPlayerUi = sponsor_full_image.inflateCustomPlayerUi(R.layout.empty_layout);
        sponsor_full_image.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                CustomPlayerUiController customPlayerUiController = new CustomPlayerUiController(SeriesDetailActivity.this, customPlayerUi, youTubePlayer, sponsor_full_image);
                youTubePlayer.addListener(customPlayerUiController);
                sponsor_full_image.addFullScreenListener(customPlayerUiController);
                // Loads the promo video from zero seconds when the lifecycle is resumed and only
                // cues it otherwise.
                YouTubePlayerUtils.loadOrCueVideo(youTubePlayer,getLifecycle(), video_ids, 0f);
            }
        });
        // Called last, because it needs url, the bound views and the preference values set above.
        showData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_series, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_refresh:
                // recreate tears the activity down through onSaveInstanceState and builds it
                // again, so onCreate runs showData and refetches both lists.
                recreate();
                // The lists are still unset while offline or before their answers arrive.
                if (adapterSeries != null) {
                    adapterSeries.notifyDataSetChanged();
                }
                if (serverAdapter != null) {
                    serverAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showData() {
        // The progress layout stays up until loadData's response or error hides it; when offline
        // it is hidden at once.
        progressBarLayout.setVisibility(View.VISIBLE);
        if (Network.isConnected(this)) {
            loadData();
            loadSimilar();
            // Recorded for the state bundle; the offline branch makes no requests, so no adapters
            // are created.
            isInternetOff = false;
        } else {
            isInternetOff = true;
            internet_error_layout.setVisibility(View.VISIBLE);
            progressBarLayout.setVisibility(View.GONE);
        }
        // The floating buttons are wired whatever the network state, so support, chat, reports and
        // share remain reachable offline.
        fab_support.setImageResource(R.drawable.ic_livesupport);
        fab_chat.setImageResource(R.drawable.ic_chat);
        fab_more.setImageResource(R.drawable.ic_notifications_active);
        fab_email.setImageResource(R.drawable.ic_email);
        fab_share.setImageResource(R.drawable.ic_share_white_24dp);
        fab_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Customerly.openSupport(SeriesDetailActivity.this);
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
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Uses the current title, which is the Intent's value until loadData's response
                // replaces it.
                String shareMessage = String.format("Hi..! I'm Using This Application For Watch %s", title);
                String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + " = " + shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
    }

    /**
     * Each element of the response array overwrites the series fields and text views, so the last
     * element wins on screen. Every element also adds one chip and appends its episodes to the
     * shared episodeList. For example, two elements with 3 and 4 episodes add two chips, build the
     * adapter twice, and leave 7 episodes listed.
     */
    private void loadData() {
        // A fresh queue per call on the application context; both handlers stop it once their
        // answer arrives.
        final RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        JsonArrayRequest movieReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // One request per queue: its threads end with the answer.
                        queue.stop();
                        progressBarLayout.setVisibility(View.GONE);
                        // Any exception, such as a JSONException from a missing key, shows the
                        // error layout; views filled before the failing key keep their values.
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                final JSONObject detail = response.getJSONObject(i);
                                id = detail.getInt("id");
                                imdb = detail.getString("imdb");
                                title = detail.getString("title");
                                poster = detail.getString("poster");
                                genre = detail.getString("genre");
                                overview = detail.getString("summary");
                                status = detail.getString("status");
                                type = detail.getString("type");
                                total_episode = detail.getString("total_episode");
                                subtitle = detail.getString("sub");
                                list_episode = detail.getString("list_episode");
                                text_title.setText(title);
                                // An empty poster string puts the placeholder into both the
                                // backdrop and the poster image.
                                if (poster.isEmpty()) {
                                    image_series_backdrop.setImageResource(R.drawable.ic_empty);
                                    image_poster.setImageResource(R.drawable.ic_empty);
                                } else {
                                    Glide.with(SeriesDetailActivity.this)
                                            .asBitmap()
                                            .load(poster)
                                            .centerCrop()
                                            .into(image_series_backdrop);
                                    Glide.with(SeriesDetailActivity.this)
                                            .asBitmap()
                                            .load(poster)
                                            .centerCrop()
                                            .into(image_poster);
                                }
                                label_status.setText(status);
                                label_type.setText(type);
                                label_total_episode.setText(total_episode);
                                if (overview == null) {
                                    text_overview.setText("No Overview Found");
                                } else {
                                    if (overview.equals(detail.getString("summary"))) {
                                        text_overview.setText(overview);
                                    }
                                }
                                // One chip per element carrying the whole genre string, coloured
                                // by the next entry in getColor's rotation.
                                Chip chip = getChip(chip_group, genre);
                                chip.setChipBackgroundColorResource(getColor());
                                chip_group.addView(chip);
                                // The same key is read again as an array; the string read above
                                // only feeds the list_episode field for the state bundle.
                                JSONArray episodeArray = detail.getJSONArray("list_episode");
                                for (int o = 0; o < episodeArray.length(); o++) {
                                    JSONObject episodes = episodeArray.getJSONObject(o);
                                    Episode episode = new Episode();
                                    episode.setEpisode(episodes.getString("episode"));
                                    episode.setPlayer_url(episodes.getString("player_url"));
                                    episodeList.add(episode);
                                }
                                // The adapter is rebuilt on every element over the shared
                                // episodeList, so the last one built shows all the episodes
                                // gathered so far.
                                serverAdapter = new ServerAdapter(getApplicationContext(), episodeList);
                                recycler_episode.setAdapter(serverAdapter);
                                serverAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            internet_error_layout.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                        progressBarLayout.setVisibility(View.GONE);
                        // Failure leaves the header empty and shows the error layout in place of
                        // the progress layout.
                        internet_error_layout.setVisibility(View.VISIBLE);
                    }
                }
        );
        queue.add(movieReq);
    }

    /**
     * Together with limit and sort_type this builds the query for the similar list; the values
     * never change here, so the request always asks for page 1 of 100 items in ascending order.
     */
    private int currentPage = 1;

    private int limit = 100;

    private String sort_type = "ASC";

    private void loadSimilar() {
        // Runs synchronously right after loadData has queued its request and before any response
        // can be delivered, so loadData's episodes land in this new episodeList.
        seriesList = new ArrayList<>();
        episodeList = new ArrayList<>();
        LinearLayoutManager similarManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        list_similar.setLayoutManager(similarManager);
        list_similar.setHasFixedSize(true);
        list_similar.setItemAnimator(new DefaultItemAnimator());
        // This local url shadows the field, so the detail endpoint stored for loadData and the
        // state bundle is left unchanged.
        String url = "https://api.gdriveplayer.us/v2/series/newest?limit=" + limit + "&sort=" + sort_type + "&page=" + currentPage;
        final RequestQueue queue = Volley.newRequestQueue(this);
        JsonArrayRequest movieReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray jsonArray) {
                        queue.stop();
                        try {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Series movie = new Series();
                                movie.setId(jsonObject.getInt("id"));
                                movie.setTitle(jsonObject.getString("title"));
                                movie.setImdb(jsonObject.getString("imdb"));
                                movie.setGenre(jsonObject.getString("genre"));
                                movie.setPoster(jsonObject.getString("poster"));
                                movie.setStatus(jsonObject.getString("status"));
                                movie.setType(jsonObject.getString("type"));
                                movie.setTotal_episode(jsonObject.getString("total_episode"));
                                movie.setSub(jsonObject.getString("sub"));
                                movie.setDetail(jsonObject.getString("detail"));
                                seriesList.add(movie);
                            }
                            // The adapter is set only after the whole array parses; a
                            // JSONException leaves the list without an adapter.
                            adapterSeries = new AdapterSeries(getApplicationContext(), seriesList);
                            list_similar.setAdapter(adapterSeries);
                            adapterSeries.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                        // The success path leaves the progress layout to loadData, but a failure
                        // here hides it even while the detail request is still pending.
                        progressBarLayout.setVisibility(View.GONE);
                    }
                }
        );
        queue.add(movieReq);
    }

    /**
     * Builds a white-text chip whose close listener removes it from the given group.
     */
    private Chip getChip(final ChipGroup chipGroup, final String text) {
        final Chip chip = new Chip(this);
        chip.setText(text);
        chip.setTextColor(Color.WHITE);
        chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chipGroup.removeView(chip);
            }
        });
        return chip;
    }

    // Cycles through the chip background colors in order.
    private int getColor() {
        int[] colors = {R.color.red, R.color.blue, R.color.yellow, R.color.green, R.color.silver};
        int color = 0;
        // Wraps before reading, so the index runs 0 to 4 and then back to 0: with five colours,
        // the sixth chip gets red again.
        if (colorIndex >= colors.length) {
            colorIndex = 0;
        }
        color = colors[colorIndex];
        colorIndex++;
        return color;
    }

    private void dialogChatsRoom() {
        final Dialog dialogChatsRoom = new Dialog(this, R.style.Theme_Dialog);
        dialogChatsRoom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key and outside taps leave it open; only the close button
        // dismisses it.
        dialogChatsRoom.setCancelable(false);
        dialogChatsRoom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialogChatsRoom.getWindow().getAttributes();
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Clears the dim flag so the screen behind the chat dialog is not darkened.
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogChatsRoom.getWindow().setAttributes(params);
        dialogChatsRoom.setContentView(R.layout.dialog_chats);
        ImageView button_close_chat_room_dialog = dialogChatsRoom.findViewById(R.id.button_close_chat_room_dialog);
        final ImageView image_chat_room_empty = dialogChatsRoom.findViewById(R.id.image_chat_room_empty);
        final ProgressBar progressbar_chat_room_dialog = dialogChatsRoom.findViewById(R.id.progressbar_chat_room_dialog);
        final WebView webView = dialogChatsRoom.findViewById(R.id.webview_chat_room);
        button_close_chat_room_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogChatsRoom.dismiss();
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(true);
        webView.loadUrl(CHAT_SERVER_URL);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The progress bar shows while a page starts or a link is followed and hides when the page
        // finishes; the empty image appears only when an error is received.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressbar_chat_room_dialog.setVisibility(View.VISIBLE);
                image_chat_room_empty.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressbar_chat_room_dialog.setVisibility(View.GONE);
                image_chat_room_empty.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                image_chat_room_empty.setVisibility(View.VISIBLE);
                progressbar_chat_room_dialog.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                progressbar_chat_room_dialog.setVisibility(View.VISIBLE);
                image_chat_room_empty.setVisibility(View.GONE);
                // Returning super's result lets the WebView load the tapped link itself instead of
                // handing it to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        dialogChatsRoom.show();
    }

    /**
     * Each opening builds a fresh cancelable dialog and re-reads the sender credentials, so
     * preference changes take effect on the next report.
     */
    public void dialogReports() {
        final Dialog dialogreports = new Dialog(this, R.style.Theme_Dialog);
        dialogreports.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogreports.setCancelable(true);
        dialogreports.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialogreports.getWindow().getAttributes();
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialogreports.getWindow().setAttributes(params);
        dialogreports.setContentView(R.layout.dialog_contact);
        preferences = this.getApplicationContext().getSharedPreferences("MyPref",
                MODE_PRIVATE);
        email_sender = preferences.getString("email_sender", "");
        email_password = preferences.getString("email_password", "");
        // The inputs are kept in activity fields so the validators can reach them; every opening
        // rebinds them to the newest dialog.
        support_input_email = dialogreports.findViewById(R.id.support_input_email);
        support_input_message = dialogreports.findViewById(R.id.support_input_message);
        support_input_name = dialogreports.findViewById(R.id.support_input_name);
        support_input_layout_email = dialogreports.findViewById(R.id.support_input_layout_email);
        support_input_layout_message = dialogreports.findViewById(R.id.support_input_layout_message);
        support_input_layout_name = dialogreports.findViewById(R.id.support_input_layout_name);
        relative_layout_support_activity_send = dialogreports.findViewById(R.id.relative_layout_support_activity_send);
        relative_layout_support_activity_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order email, name, message, and the first failure stops the
                // send, so only one error is flagged per tap.
                if (!validateEmail()) {
                    return;
                } else if (!validateName()) {
                    return;
                } else if (!validateMessage()) {
                    return;
                }
                String email_sender_prefs = email_sender;
                String email_password_prefs = email_password;
                String user_name = support_input_name.getText().toString().trim();
                String user_email = support_input_email.getText().toString().trim();
                String email_message = support_input_message.getText().toString().trim();
                String mail_me = "support@mail.example,admin@mail.example";
                // Splits on commas with any surrounding whitespace, giving one recipient per
                // entry.
                List<String> to_email = Arrays.asList(mail_me.split("\\s*,\\s*"));
                // The body joins name, email and message with HTML line breaks; the user's name is
                // passed as a separate argument, after the recipient list.
                new SendMailTask(SeriesDetailActivity.this).execute(
                        email_sender_prefs,
                        email_password_prefs,
                        to_email,
                        user_name,
                        "From : " + user_name + "<br/>" + "Email : " + user_email + "<br/><br/>" + "Isi Pesan :" + "<br/>" + email_message);
                // The dialog closes as soon as the task is started, without waiting for the mail
                // to go out.
                dialogreports.cancel();
            }
        });
        dialogreports.show();
    }

    private boolean validateName() {
        // Rejects blank input and raw text shorter than 3 characters; the length counts untrimmed
        // text, so " ab" (length 3) passes.
        if (support_input_name.getText().toString().trim().isEmpty() || support_input_name.getText().length() < 3) {
            support_input_layout_name.setError(getString(R.string.error_short_value));
            requestFocus(support_input_name);
            return false;
        } else {
            // Clearing the error state on success removes a message left by an earlier failed
            // attempt.
            support_input_layout_name.setErrorEnabled(false);
        }
        return true;
    }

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

    private static boolean isValidEmail(String s) {
        // TextUtils.isEmpty covers both null and "", and the rest must fully match the platform's
        // email-address pattern.
        return !TextUtils.isEmpty(s) && Patterns.EMAIL_ADDRESS.matcher(s).matches();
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

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Fetches a JSON object whose "promote" array lists other apps. Each entry becomes a
     * PromoteItems in a vertical list inside a cancelable dialog, which is shown at once with its
     * progress bar running until the answer arrives.
     */
    private void dialogMoreApps() {
        final Dialog dialogMoreApp = new Dialog(this, R.style.Theme_Dialog);
        dialogMoreApp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMoreApp.setCancelable(true);
        dialogMoreApp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialogMoreApp.getWindow().getAttributes();
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialogMoreApp.getWindow().setAttributes(params);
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
        LinearLayoutManager moreApps = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_more_app_dialog.setLayoutManager(moreApps);
        recycler_more_app_dialog.setHasFixedSize(true);
        // Recreated on every opening, so reopening the dialog does not duplicate entries.
        itemMorePromotes = new ArrayList<>();
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        String reqUrl = "https://promo.example/raw/master/promover";
        JsonObjectRequest moreAppsRequest = new JsonObjectRequest(Request.Method.GET, reqUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        requestQueue.stop();
                        progressbar_more_app_dialog.setVisibility(View.GONE);
                        JSONArray promote;
                        try {
                            // A missing "promote" array or item key raises a JSONException, which
                            // shows the empty image and leaves the list without an adapter.
                            promote = response.getJSONArray("promote");
                            for (int i = 0; i < promote.length(); i++) {
                                JSONObject jsonObject = promote.getJSONObject(i);
                                PromoteItems promoteItems = new PromoteItems();
                                promoteItems.setTitle(jsonObject.getString("title_promote"));
                                promoteItems.setDescription(jsonObject.getString("desc_promote"));
                                promoteItems.setImageurl(jsonObject.getString("img_promote"));
                                promoteItems.setUrlapp(jsonObject.getString("url_promote"));
                                itemMorePromotes.add(promoteItems);
                            }
                            promoteAdapter = new AppPromoteAdapter(SeriesDetailActivity.this, itemMorePromotes);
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
                requestQueue.stop();
                progressbar_more_app_dialog.setVisibility(View.GONE);
                // A network failure hides the progress bar and shows the empty image instead of a
                // list.
                image_more_app_empty.setVisibility(View.VISIBLE);
            }
        });
        requestQueue.add(moreAppsRequest);
        dialogMoreApp.show();
    }
}
