/*
 * Builds a three-column grid of up to 100 series from one JSON array request. onCreate binds
 * views, sets up the toolbar with an up arrow, builds the request address and calls showData.
 * showData either runs loadData or shows the offline error layout. loadData parses each array item
 * into a Series, hands the filled list to a new AdapterSeries and switches the loading and error
 * layouts from the response callbacks. The activity never retries on its own: every new attempt
 * goes through recreate, which starts over with an empty list.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.brirato.indoxxi.layarkaca21.Adapter.AdapterSeries;
import com.brirato.indoxxi.layarkaca21.Application.MyGoldens;
import com.brirato.indoxxi.layarkaca21.R;
import com.brirato.indoxxi.layarkaca21.model.Series;
import com.brirato.indoxxi.layarkaca21.utils.Network;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows series newest first in a grid, from the "series_v2" base in "MyPref". Refresh and
 * try-again both recreate the screen.
 */
public class ActivityShowYears extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate fills these five views; they are null before that call, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv_genres)
    public RecyclerView recyclerView;
    @BindView(R.id.try_again)
    public Button tryAgainButton;
    @BindView(R.id.progressBarLayout)
    public LinearLayout progressBarLayout;
    @BindView(R.id.internet_error_layout)
    public LinearLayout internetErrorLayout;

    /**
     * Set by showData: true when the offline branch ran, false once a request has been queued;
     * later failures of that request do not change it.
     */
    public boolean isInternetOff = false;

    private List<Series> seriesList;
    private AdapterSeries seriesAdapter;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customs);
        // Must run right after setContentView so the bound fields exist before the toolbar and
        // recycler calls below.
        ButterKnife.bind(this);

        MyGoldens.mainAds(this);

        toolbar.setTitle(getString(R.string.drawer_years));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // getSupportActionBar is non-null only after setSupportActionBar above, which is why these
        // calls come after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The stored base is joined with no separator, so it must end where "newest" can follow; a
        // base of "B/" gives "B/newest?limit=100&sort=DESC&page=1".
        url = getSharedPreferences("MyPref", MODE_PRIVATE).getString("series_v2", "") + "newest?limit=100&sort=DESC&page=1";

        seriesList = new ArrayList<>();
        // Three columns: a full page of 100 items fills 34 rows, the last holding a single poster.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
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
        // Refresh rebuilds the whole activity rather than calling showData again, so the list and
        // adapter start empty.
        if (item.getItemId() == R.id.action_refresh) {
            recreate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Offline: the error layout shows and no request is made.
    private void showData() {
        showLoadingLayout();
        if (Network.isConnected(this)) {
            loadData();
            isInternetOff = false;
        } else {
            isInternetOff = true;
            showInternetErrorLayout();
            hideLoadingLayout();
        }
    }

    private void loadData() {
        final RequestQueue queue = Volley.newRequestQueue(this);
        JsonArrayRequest arrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Each loadData call builds its own queue, and both callbacks stop it once this
                // single request has been answered.
                queue.stop();
                try {
                    // getInt and getString throw JSONException when a key is missing or cannot be
                    // converted, so one bad item ends the loop and the catch below runs with no
                    // adapter set.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);
                        Series series = new Series();
                        series.setId(jsonObject.getInt("id"));
                        series.setTitle(jsonObject.getString("title"));
                        series.setImdb(jsonObject.getString("imdb"));
                        series.setPoster(jsonObject.getString("poster"));
                        series.setStatus(jsonObject.getString("status"));
                        series.setType(jsonObject.getString("type"));
                        series.setTotal_episode(jsonObject.getString("total_episode"));
                        series.setSub(jsonObject.getString("sub"));
                        series.setDetail(jsonObject.getString("detail"));
                        seriesList.add(series);
                    }

                    // The adapter is created only after the whole array has parsed; an empty array
                    // still sets it, giving an empty grid.
                    seriesAdapter = new AdapterSeries(getApplicationContext(), seriesList);
                    recyclerView.setAdapter(seriesAdapter);
                    seriesAdapter.notifyDataSetChanged();
                    hideLoadingLayout();
                    hideInternetErrorLayout();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showInternetErrorLayout();
                    hideLoadingLayout();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                showInternetErrorLayout();
                hideLoadingLayout();
            }
        });
        // Volley delivers both callbacks on the main thread, so the view changes inside them need
        // no extra posting.
        queue.add(arrayRequest);
    }

    @OnClick(R.id.try_again)
    public void onClick() {
        hideInternetErrorLayout();
        // recreate runs onCreate again, which re-reads the stored base address and repeats the
        // connection check.
        recreate();
    }

    /**
     * Each of these four helpers also sets the recycler's visibility, so when two run back to
     * back, the later call decides whether the grid shows.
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
