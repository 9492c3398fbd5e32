/*
 * Shows one TV channel whose details arrive as intent extras, then fills a grid with more channels
 * fetched from a URL kept in shared preferences. onCreate reads the extras and preferences, binds
 * the views, wires the floating buttons and calls showData. showData checks the connection before
 * loadSimilar parses the Volley response into ParaTivi items for a TiviAdapter. Three floating
 * buttons open dialogs: a web chat page, a list of promoted apps fetched over the network, and a
 * report form whose input views live in fields read by the validate methods. Icepick saves and
 * restores the @State fields.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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
import com.brirato.indoxxi.layarkaca21.Adapter.AppPromoteAdapter;
import com.brirato.indoxxi.layarkaca21.Adapter.TiviAdapter;
import com.brirato.indoxxi.layarkaca21.Application.MyGoldens;
import com.brirato.indoxxi.layarkaca21.R;
import com.brirato.indoxxi.layarkaca21.model.ParaTivi;
import com.brirato.indoxxi.layarkaca21.model.PromoteItems;
import com.brirato.indoxxi.layarkaca21.utils.Network;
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

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTiviDetail extends AppCompatActivity {

    @State
    public boolean isDataLoadedFromCache = false;
    /**
     * Set by showData: true when no connection was found while the screen was being built.
     */
    @State
    public boolean isInternetOff = false;

    private TextInputEditText support_input_message;

    @State
    public String description;
    private RelativeLayout relative_layout_support_activity_send;
    private List<PromoteItems> itemMorePromotes;
    /**
     * live_tv and url receive the same preference value in onCreate; loadSimilar requests url.
     */
    private String live_tv;
    /**
     * Loaded into the chat dialog's WebView; it is an empty string when the chats_room preference
     * is missing.
     */
    private String CHAT_SERVER_URL;
    private ProgressBar progressbar_more_app_dialog;
    /**
     * Sender credentials for the report mail, read again from preferences each time dialogReports
     * opens.
     */
    private String email_sender;
    private TextInputLayout support_input_layout_name;
    private String email_password;
    private String url;
    private TextInputLayout support_input_layout_email;
    private TiviAdapter tiviAdapter;
    @BindView(R.id.backgroudho)
    public ImageView image_backdrop;
    @BindView(R.id.status)
    public TextView status;
    @BindView(R.id.recyclermirips)
    public RecyclerView recyclermirips;
    @BindView(R.id.btn_play)
    public OmegaCenterIconButton btn_play;
    @BindView(R.id.txt_details)
    public TextView txt_details;
    @BindView(R.id.img_channel)
    public ImageView img_channel;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.progressBarLayout)
    public LinearLayout progressBarLayout;
    @BindView(R.id.fab_support)
    public FloatingActionButton fab_support;
    @BindView(R.id.txt_channelname)
    public TextView txt_channelname;
    private AppPromoteAdapter promoteAdapter;
    @BindView(R.id.fab_chat)
    public FloatingActionButton fab_chat;
    @BindView(R.id.fab_email)
    public FloatingActionButton fab_email;
    @BindView(R.id.fab_more)
    public FloatingActionButton fab_more;
    @BindView(R.id.fab_share)
    public FloatingActionButton fab_share;
    @BindView(R.id.adBanner)
    public TMBannerAdView adBanner;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbar_layout;
    @BindView(R.id.app_bar)
    public AppBarLayout app_bar;
    @BindView(R.id.internet_error_layout)
    public LinearLayout internet_error_layout;
    @BindView(R.id.menu_fab)
    public FloatingActionMenu menu_fab;
    private TextInputEditText support_input_email;
    private TextInputEditText support_input_name;
    private ImageView image_more_app_empty;
    /**
     * Created empty in onCreate and appended to by loadSimilar's response; the refresh action
     * calls recreate, so each fetch starts from a new, empty list.
     */
    private List<ParaTivi> paraTiviList;
    private int mBackdropWidth;
    private int mPosterHeight;
    @BindView(R.id.chip_category)
    public ChipGroup chip_category;
    private int mPosterWidth;
    private int mBackdropHeight;
    private RecyclerView recycler_more_app_dialog;

    /**
     * 0 when the intent carries no id extra; the string fields below are null when their extras
     * are missing.
     */
    @State
    public int id;
    @State
    public String judul;
    @State
    public String image_judul;
    @State
    public String category_tivi;
    @State
    public String status_tivi;
    @State
    public String image_category;
    @State
    public String link_stream;
    /**
     * Used by onCreate and reassigned by dialogReports; both open the same MyPref file.
     */
    private SharedPreferences preferences;

    private TextInputLayout support_input_layout_message;
    private ImageView button_close_more_app_dialog;
    private static final String TAG = ActivityTiviDetail.class.getSimpleName();
    private String anime_v1;
    /**
     * Position in getColor's palette; it starts at 0 for each new activity instance.
     */
    private int c;
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Android calls this after onCreate, so the restored fields replace the intent values for
     * later reads, such as the link the play button sends. Views filled in onCreate keep what they
     * were given there.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle state) {
        super.onRestoreInstanceState(state);
        Icepick.restoreInstanceState(this, state);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_tivi);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        judul = intent.getStringExtra("judul");
        image_judul = intent.getStringExtra("image_judul");
        category_tivi = intent.getStringExtra("category");
        status_tivi = intent.getStringExtra("status");
        image_category = intent.getStringExtra("image_category");
        description = intent.getStringExtra("description");
        link_stream = intent.getStringExtra("link_stream");
        MyGoldens.mainAds(this);
        TapdaqConfig config = new TapdaqConfig();
        Tapdaq.getInstance().initialize(this, MyGoldens.App_ID, MyGoldens.Client_Key, config, new TMInitListener());

        adBanner.load(this, TMBannerAdSizes.STANDARD, new TMAdListener());
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        CHAT_SERVER_URL = preferences.getString("chats_room", "");
        // Chained assignment: both fields get the same value, or an empty string when live_tv is
        // absent.
        url = live_tv = preferences.getString("live_tv", "");
        paraTiviList = new ArrayList<>();

        setSupportActionBar(toolbar);
        setTitle(judul);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset runs from 0 when expanded to minus the scroll range when
                // collapsed, so the sum is zero only when the bar is fully collapsed. With a range
                // of 400, an offset of -400 shows the title and toolbar, while -399 hides them.
                if(appBarLayout.getTotalScrollRange() + verticalOffset == 0){
                    toolbar_layout.setTitle(judul);
                    toolbar.setVisibility(View.VISIBLE);
                }
                else {
                    toolbar_layout.setTitle("");
                    toolbar.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The backdrop spans the screen width at a 1.95:1 ratio: a 1080-pixel screen gives 1080 /
        // 1.95 = 553.8, which the cast truncates to 553.
        mBackdropWidth = getResources().getDisplayMetrics().widthPixels;
        mBackdropHeight = (int)(mBackdropWidth/1.95);

        // The poster is a quarter of the screen width, and its height is width / 0.66: a
        // 1080-pixel screen gives 270 wide and 270 / 0.66 = 409.09, truncated to 409.
        mPosterWidth = (int)(getResources().getDisplayMetrics().widthPixels*0.25);
        mPosterHeight = (int)(mPosterWidth/0.66);

        txt_channelname.setText(judul);
        Picasso.with(this)
            .load(image_judul)
            .fit()
            .centerCrop()
            .into(img_channel);

        // The category image is blurred with radius 8 and sampling 1 before it becomes the header
        // backdrop.
        Picasso.with(this)
            .load(image_category)
            .transform(new BlurTransformation(this, 8, 1))
            .into(image_backdrop);

        status.setText(status_tivi);
        txt_details.setText(description);

        // getColor is called once per activity instance here and c starts at 0, so the category
        // chip is red.
        Chip chip = getChip(chip_category, category_tivi);
        chip.setChipBackgroundColorResource(getColor());
        chip_category.addView(chip);

        fab_support.setImageResource(R.drawable.ic_livesupport);
        fab_chat.setImageResource(R.drawable.ic_chat);
        fab_more.setImageResource(R.drawable.ic_notifications_active);
        fab_email.setImageResource(R.drawable.ic_email);
        fab_share.setImageResource(R.drawable.ic_share_white_24dp);

        fab_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Customerly.openSupport(ActivityTiviDetail.this);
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
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareMessage = "Hi..! I'm Using This Application For Watch";
                // Joins a fixed greeting with the Play Store page for this app's package name.
                String shareSub = shareMessage + " = " + "https://play.google.com/store/apps/details?id=" + getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current link_stream, including a value restored from saved state, to
                // PlayerTivi under the same key name.
                Intent intent = new Intent(ActivityTiviDetail.this, PlayerTivi.class);
                intent.putExtra("link_stream", link_stream);
                startActivity(intent);
            }
        });

        recyclermirips.setHasFixedSize(false);
        recyclermirips.setNestedScrollingEnabled(false);
        // Three spans with horizontal orientation give three rows of channels that scroll
        // sideways.
        recyclermirips.setLayoutManager(new GridLayoutManager(this, 3,
                LinearLayoutManager.HORIZONTAL, false));
        recyclermirips.setFocusable(false);
        showData();


    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_series, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home goes back, and action_refresh calls recreate, which runs onCreate again with a new
        // list and a new request. Both cases still fall through to the superclass, and its result
        // is returned.
        switch(item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_refresh:
                recreate();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * loadSimilar only queues an asynchronous request, so the progress layout is hidden at once in
     * both branches. A later request failure shows the same error layout as the offline branch.
     */
    private void showData(){
        progressBarLayout.setVisibility(View.VISIBLE);
        if(Network.isConnected(this)){
            isInternetOff = false;
            loadSimilar();
            progressBarLayout.setVisibility(View.GONE);
        }else{
            isInternetOff = true;
            internet_error_layout.setVisibility(View.VISIBLE);
            progressBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The close listener captures both the chip and the group passed in, so a click on the close
     * icon removes this chip from that group.
     */
    private Chip getChip(final ChipGroup entryChipGroup, String text){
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

    private int getColor(){
        int[] colors = {R.color.red,R.color.blue, R.color.yellow,R.color.green,R.color.silver};
        // The index wraps before use, so it stays within the array. Successive calls give red,
        // blue, yellow, green, silver, then red again.
        if(c >= colors.length)
            c = 0;
        int color=colors[c];
        c++;
        return color;
    }


    /**
     * Builds a fresh queue on each call and requests url as a JSON object whose data array holds
     * one object per channel.
     */
    private void loadSimilar() {
        final RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // One request per queue: its threads end with the answer.
                queue.stop();
                try {
                    JSONArray channels = response.getJSONArray("data");
                    // Each element needs all eight keys. A missing or mistyped one throws
                    // JSONException, which skips the adapter step: channels parsed before it stay
                    // in paraTiviList, but the grid gets no adapter.
                    for (int i = 0; i < channels.length(); i++) {
                        JSONObject object = channels.getJSONObject(i);
                        ParaTivi channel = new ParaTivi();
                        channel.setId(object.getInt("id"));
                        channel.setJudul(object.getString("judul"));
                        channel.setImage_judul(object.getString("image_judul"));
                        channel.setCategory(object.getString("category"));
                        channel.setStatus(object.getString("status"));
                        channel.setImage_category(object.getString("image_category"));
                        channel.setDescription(object.getString("description"));
                        channel.setLink_stream(object.getString("link_stream"));
                        paraTiviList.add(channel);
                    }
                    // The adapter gets the application context and the whole list, replacing any
                    // earlier adapter.
                    tiviAdapter = new TiviAdapter(getApplicationContext(), paraTiviList);
                    recyclermirips.setAdapter(tiviAdapter);
                    tiviAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server failure shows the same error layout that showData uses when
                // it finds no connection.
                queue.stop();
                internet_error_layout.setVisibility(View.VISIBLE);
            }
        });
        queue.add(jsonObjectRequest);
    }


    /**
     * Opens a non-cancelable dialog whose WebView loads CHAT_SERVER_URL. Back presses and outside
     * taps are ignored, so only the close button dismisses it.
     */
    private void dialogChatsRoom() {
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // A transparent window background lets the dialog layout's own background show; clearing
        // FLAG_DIM_BEHIND keeps the activity behind it undimmed.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);
        dialog.setContentView(R.layout.dialog_chats);

        final ImageView button_close_chat_room_dialog = dialog.findViewById(R.id.button_close_chat_room_dialog);
        final ImageView image_chat_room_empty = dialog.findViewById(R.id.image_chat_room_empty);
        final ProgressBar progressbar_chat_room_dialog = dialog.findViewById(R.id.progressbar_chat_room_dialog);
        final WebView webView = dialog.findViewById(R.id.webview_chat_room);
        button_close_chat_room_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        WebSettings settings = webView.getSettings();
        // JavaScript and database storage are turned on for the chat page, and text zoom fixed at
        // 100 percent keeps the system font scale from resizing it.
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(true);
        webView.loadUrl(CHAT_SERVER_URL);
        webView.setBackgroundColor(Color.BLACK);
        webView.setWebViewClient(new WebViewClient() {
            // The progress bar shows while a page loads and hides when it finishes or fails; the
            // empty image appears only on an error.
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

            // Returning the superclass result lets the WebView open tapped links itself rather
            // than handing them to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                progressbar_chat_room_dialog.setVisibility(View.VISIBLE);
                image_chat_room_empty.setVisibility(View.GONE);
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        dialog.show();

    }

    /**
     * Opens a cancelable report form. Each call reads the sender credentials from preferences
     * again and reassigns the input view fields, so the validate methods read the most recently
     * opened form.
     */
    public void dialogReports() {
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        ActivityTiviDetail.this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        dialog.setContentView(R.layout.dialog_contact);

        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        email_sender = preferences.getString("email_sender", "");
        email_password = preferences.getString("email_password", "");

        support_input_email = dialog.findViewById(R.id.support_input_email);
        support_input_message = dialog.findViewById(R.id.support_input_message);
        support_input_name = dialog.findViewById(R.id.support_input_name);
        support_input_layout_email = dialog.findViewById(R.id.support_input_layout_email);
        support_input_layout_message = dialog.findViewById(R.id.support_input_layout_message);
        support_input_layout_name = dialog.findViewById(R.id.support_input_layout_name);
        relative_layout_support_activity_send = dialog.findViewById(R.id.relative_layout_support_activity_send);
        relative_layout_support_activity_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run email, then name, then message, and stop at the first failure, so
                // only one field shows an error and takes focus at a time.
                if (!validateEmail()) {return;}
                if (!validateName()) {return;}
                if (!validateMessage()) {return;}
                String  from = email_sender;
                String pass = email_password;
                String fromName = support_input_name.getText().toString().trim();
                String email = support_input_email.getText().toString().trim();
                String message = support_input_message.getText().toString().trim();
                // Splitting on commas with optional spaces around them yields two recipients.
                String[] to = "support@mail.example,admin@mail.example".split("\\s*,\\s*");
                List<String> toList = Arrays.asList(to);
                // The user's text is HTML-escaped before it is joined with br tags, so markup
                // typed into the form appears as plain text in the mail body.
                new SendMailTask(ActivityTiviDetail.this).execute(from,pass,toList, fromName,"From : "+TextUtils.htmlEncode(fromName)+"<br/>Email : "+TextUtils.htmlEncode(email)+"<br/><br/>Isi Pesan :<br/>"+TextUtils.htmlEncode(message));
                // The dialog closes as soon as execute returns, without waiting for the send
                // result.
                dialog.cancel();
            }
        });
        dialog.show();

    }

    /**
     * Fails when the trimmed text is empty or the untrimmed length is under 3. For example, ab
     * fails, while two spaces followed by a passes, because its raw length is 3 and its trimmed
     * text is not empty.
     */
    private boolean validateName() {
        if (support_input_name.getText().toString().trim().isEmpty() || support_input_name.getText().length() < 3) {
            support_input_layout_name.setError(getString(R.string.error_short_value));
            requestFocus(support_input_name);
            return false;
        }
        support_input_layout_name.setErrorEnabled(false);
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
        }
        support_input_layout_message.setErrorEnabled(false);
        return true;
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so the pattern match runs only on
     * non-empty input.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    /**
     * The text is trimmed first, so surrounding spaces do not fail the pattern. An earlier error
     * is cleared once a valid address is entered and checked again.
     */
    private boolean validateEmail() {
        String email = support_input_email.getText().toString().trim();
        if (email.isEmpty() || !isValidEmail(email)) {
            support_input_layout_email.setError(getString(R.string.error_mail_valide));
            requestFocus(support_input_email);
            return false;
        }
        support_input_layout_email.setErrorEnabled(false);
        return true;
    }

    /**
     * The keyboard mode changes only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Opens a cancelable dialog and fills its list from a fixed JSON address. itemMorePromotes is
     * created again on each open, so repeated opens do not stack old entries.
     */
    private void dialogMoreApps() {
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        ActivityTiviDetail.this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        dialog.setContentView(R.layout.dialog_more_app);
        button_close_more_app_dialog = dialog.findViewById(R.id.button_close_more_app_dialog);
        button_close_more_app_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        image_more_app_empty = dialog.findViewById(R.id.image_more_app_empty);
        progressbar_more_app_dialog = dialog.findViewById(R.id.progressbar_more_app_dialog);
        recycler_more_app_dialog = dialog.findViewById(R.id.recycler_more_app_dialog);
        recycler_more_app_dialog.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_more_app_dialog.setHasFixedSize(true);

        itemMorePromotes = new ArrayList<>();
        final RequestQueue queue = Volley.newRequestQueue(ActivityTiviDetail.this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://github.com/example-user/promo-data/raw/master/promover", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                queue.stop();
                // The progress bar is hidden before parsing, so it disappears on both the parsed
                // path and the JSON-failure path.
                progressbar_more_app_dialog.setVisibility(View.GONE);
                try {
                    JSONArray promote = response.getJSONArray("promote");
                    // Each element needs title_promote, desc_promote, img_promote and url_promote;
                    // a missing one aborts parsing and shows the empty image instead of a list.
                    for (int i = 0; i < promote.length(); i++) {
                        JSONObject object = promote.getJSONObject(i);
                        PromoteItems itemPromote = new PromoteItems();
                        itemPromote.setTitle(object.getString("title_promote"));
                        itemPromote.setDescription(object.getString("desc_promote"));
                        itemPromote.setImageurl(object.getString("img_promote"));
                        itemPromote.setUrlapp(object.getString("url_promote"));
                        itemMorePromotes.add(itemPromote);
                    }
                    // This adapter gets the activity as its context, unlike the channel grid,
                    // which gets the application context.
                    promoteAdapter = new AppPromoteAdapter(ActivityTiviDetail.this, itemMorePromotes);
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
                queue.stop();
                progressbar_more_app_dialog.setVisibility(View.GONE);
                image_more_app_empty.setVisibility(View.VISIBLE);
            }
        });
        queue.add(jsonObjectRequest);
        // The dialog is shown right after the request is queued, before any response arrives.
        dialog.show();

    }
}
