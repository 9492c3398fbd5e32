/*
 * Fetches up to 100 dramas as one JSON array and shows them in a three-column grid through a
 * DramaAdapter. onCreate binds views, sets the title, builds the address and calls showData, which
 * either queues the request or shows the offline error layout. The options menu joins two menu
 * resources and wires the search box to open CustomSearch. It also starts the anime, live TV and
 * years screens. Every retry and refresh goes through recreate, so each attempt starts from a
 * fresh instance with an empty list.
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
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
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
import com.brirato.indoxxi.layarkaca21.Adapter.DramaAdapter;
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
 * Home screen: a grid of the newest dramas from "drama_v1" in "MyPref". Its menu holds the
 * series search and the ways to the anime, live TV and years screens.
 */
public class MainActivity extends AppCompatActivity {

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
     * True only when showData took the offline branch; queuing a request resets it to false
     * whatever that request later returns.
     */
    public boolean isInternetOff = false;

    private List<Series> seriesList;
    private DramaAdapter dramaAdapter;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customs);
        // ButterKnife.bind must follow setContentView; the bound fields are null until then and
        // are used in the lines below.
        ButterKnife.bind(this);

        MyGoldens.mainAds(this);

        // Home screen, so no up arrow.
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);

        SharedPreferences preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        // No separator is added to the stored base: "B/" gives
        // "B/newest?limit=100&sort=DESC&page=1", the same query the years screen sends under a
        // different base key.
        url = preferences.getString("drama_v1", "") + "newest?limit=100&sort=DESC&page=1";

        seriesList = new ArrayList<>();
        // Three columns, so a full 100-item reply needs 34 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        showData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both resources add their items to the same menu, so findItem below and the switch in
        // onOptionsItemSelected see the items of both.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        getMenuInflater().inflate(R.menu.menu_home, menu);

        // The cast needs the item's action view to be the androidx SearchView; any other class
        // throws ClassCastException here.
        final SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        mSearchView.setQueryHint(getString(R.string.search_hint));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String searchQuery) {
                // Each submit starts a new CustomSearch screen with the raw query under "search"
                // and the fixed path "v2/series/" under "title".
                Intent searchIntent = new Intent(MainActivity.this, CustomSearch.class);
                searchIntent.putExtra("search", searchQuery);
                searchIntent.putExtra("title", "v2/series/");
                startActivity(searchIntent);
                // Dropping focus keeps the search box from holding the keyboard when the user
                // returns to this screen.
                mSearchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does nothing; only a submit opens a search.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids outside these three cases fall through to super, which returns false for items it
        // does not handle.
        switch (item.getItemId()) {
            case R.id.action_anime:
                startActivity(new Intent(this, AnimActivity.class));
                return true;
            case R.id.action_live_tv:
                startActivity(new Intent(this, ActivityTivi.class));
                return true;
            case R.id.action_years:
                startActivity(new Intent(this, ActivityShowYears.class));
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
        JsonArrayRequest req = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Stops the queue made for this single request; every loadData call builds
                        // a new one, and both callbacks stop it.
                        queue.stop();
                        try {
                            // A missing or unconvertible key throws JSONException and leaves the
                            // loop early: items parsed so far stay in the list, but no adapter is
                            // set.
                            for (int x = 0; x < response.length(); x++) {
                                JSONObject jsonObject = response.getJSONObject(x);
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

                            // Unlike the years screen, this one reads no "detail" or "imdb"; each
                            // item must instead carry "genre" and "player_url".
                            dramaAdapter = new DramaAdapter(getApplicationContext(), seriesList);
                            recyclerView.setAdapter(dramaAdapter);
                            // The grid becomes visible before notifyDataSetChanged; the adapter
                            // was attached on the line above, so it already holds every parsed
                            // item.
                            hideLoadingLayout();
                            dramaAdapter.notifyDataSetChanged();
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
        queue.add(req);
    }

    @OnClick(R.id.try_again)
    public void onClick() {
        hideInternetErrorLayout();
        // recreate reruns onCreate, re-reading the base address and repeating the connectivity
        // check.
        recreate();
    }

    /**
     * Each helper also sets the recycler's visibility, so in a pair of calls the later one decides
     * whether the grid shows.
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
