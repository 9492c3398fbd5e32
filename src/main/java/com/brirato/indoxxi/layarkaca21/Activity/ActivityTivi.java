/*
 * Shows a three-column grid of live TV channels loaded as JSON from the address stored under
 * "live_tv" in shared preferences. onCreate binds views, sets up the toolbar and grid, then calls
 * showData, which either starts one Volley GET through loadData or shows the error layout when
 * offline. The response handler turns each element of "data" into a ParaTivi, gathers them in
 * paraTiviList and attaches a new TiviAdapter. Four helpers switch the progress, error and list
 * views, and both the retry button and the refresh item recreate the activity to start over.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.brirato.indoxxi.layarkaca21.Adapter.TiviAdapter;
import com.brirato.indoxxi.layarkaca21.Application.MyGoldens;
import com.brirato.indoxxi.layarkaca21.R;
import com.brirato.indoxxi.layarkaca21.model.ParaTivi;
import com.brirato.indoxxi.layarkaca21.utils.Network;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTivi extends AppCompatActivity {

    private final String TAG = ActivityTivi.class.getSimpleName();
    /**
     * ButterKnife.bind in onCreate fills these public fields, and they are null before that call.
     */
    @BindView(R.id.rv_genres)
    public RecyclerView recyclerView;
    @BindView(R.id.progressBarLayout)
    public LinearLayout progressBarLayout;
    @BindView(R.id.internet_error_layout)
    public LinearLayout internetErrorLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.try_again)
    public Button tryAgainButton;

    /**
     * Public so ActivityTivi$$Icepick can save and restore them; isInternetOff records whether the
     * last showData call found no connection.
     */
    public boolean isDataLoadedFromCache = false;
    public boolean isInternetOff = false;

    private SharedPreferences preferences;

    private boolean loadmore = true;

    private String url, live_tv;

    /**
     * Filled only by the response handler; the adapter is built over this same list.
     */
    private List<ParaTivi> paraTiviList;
    private TiviAdapter tiviAdapter;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the flags land in the bundle the platform later hands to
        // onRestoreInstanceState.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customs);
        // Must follow setContentView, because binding searches the window's decor view and throws
        // on a missing required view.
        ButterKnife.bind(this);

        //Ads
        MyGoldens.mainAds(ActivityTivi.this);

        //Toolbar
        toolbar.setTitle(getString(R.string.drawer_live_tv));
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Relies on setSupportActionBar having installed the toolbar above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //URL
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // The key falls back to an empty default when absent; url is the address loadData
        // requests.
        live_tv = preferences.getString("live_tv", "");
        url = live_tv;

        paraTiviList = new ArrayList<>();

        // Three cells per row; setHasFixedSize says adapter changes do not alter the recycler
        // view's own size.
        GridLayoutManager layoutManager = new GridLayoutManager(ActivityTivi.this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        showData();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_series, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled ids still fall through to super, whose result is returned; refresh reruns
        // onCreate and so issues a fresh request.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_refresh:
                recreate();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both branches start from the loading layout. When offline, hideLoadingLayout runs last, so
     * the progress bar hides and the list view is made visible again next to the error layout.
     */
    private void showData() {
        showLoadingLayout();

        if (Network.isConnected(ActivityTivi.this)) {
            //active internet
            loadData();
            // Set once loadData returns, which is before any answer arrives, since the request
            // runs asynchronously.
            isInternetOff = false;
        } else {
            //no internet connection
            isInternetOff = true;
            showInternetErrorLayout();
            hideLoadingLayout();
        }
    }

    private void loadData() {
        // A new queue for each call, stopped again in whichever listener fires.
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        final JsonObjectRequest channelRequest = new JsonObjectRequest(Request.Method.GET, url, null,

                new Response.Listener<JSONObject>() {
                    // Volley delivers this callback on the main thread, so views are updated
                    // directly.
                    @Override
                    public void onResponse(JSONObject response) {
                        // One request per queue: its threads end with the answer.
                        requestQueue.stop();
                        try {
                            // Every key read below is required. A missing "data" or field, or a
                            // wrong type, throws JSONException. That ends the loop before the
                            // adapter is set and shows the error layout.
                            JSONArray data = response.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject itemChannel = data.getJSONObject(i);
                                ParaTivi paraTivi = new ParaTivi();
                                paraTivi.setId(itemChannel.getInt("id"));
                                paraTivi.setJudul(itemChannel.getString("judul"));
                                paraTivi.setImage_judul(itemChannel.getString("image_judul"));
                                paraTivi.setCategory(itemChannel.getString("category"));
                                paraTivi.setStatus(itemChannel.getString("status"));
                                paraTivi.setImage_category(itemChannel.getString("image_category"));
                                paraTivi.setDescription(itemChannel.getString("description"));
                                paraTivi.setLink_stream(itemChannel.getString("link_stream"));


                                paraTiviList.add(paraTivi);
                            }

                            //initializing our adapter
                            tiviAdapter = new TiviAdapter(getApplicationContext(), paraTiviList);

                            recyclerView.setAdapter(tiviAdapter);
                            hideLoadingLayout();
                            tiviAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showInternetErrorLayout();
                            hideLoadingLayout();
                        }
                    }
                }, new Response.ErrorListener() {
            // Timeouts, network failures and error status codes all end here and get the same
            // layout as a parse failure.
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();

                showInternetErrorLayout();
                hideLoadingLayout();


            }
        });

        requestQueue.add(channelRequest);
    }


    /**
     * Called by the debounced listener in ActivityTivi_ViewBinding; recreate reruns onCreate, so
     * showData decides afresh which layout appears.
     */
    @OnClick(R.id.try_again)
    public void onClick() {
        hideInternetErrorLayout();
        recreate();
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the task, the activities
     * above it are finished.
     */
    private void startIntentActivities(Class<?> activity) {
        Intent intent = new Intent(ActivityTivi.this.getApplicationContext(), activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Each helper also sets the recycler view's visibility, so the last one called decides whether
     * the list shows.
     */
    private void showLoadingLayout() {
        progressBarLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void hideLoadingLayout() {
        progressBarLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showInternetErrorLayout() {
        internetErrorLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void hideInternetErrorLayout() {
        internetErrorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
}
