/*
 * Shows a three-column grid of series read as JSON arrays from an address built on the anime_v1
 * base kept in the MyPref preferences. onCreate calls showData, which checks the connection and
 * lets loadData fetch page 1 and attach the adapter. The scroll listener then raises currentPage
 * and calls loadNextPage, which appends to the same seriesList. The listener and both loaders
 * share seriesList, currentPage and loadmore, and every request gets its own Volley queue, stopped
 * in its callbacks. A submitted search opens AnimSearch, and try_again recreates the activity.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.brirato.indoxxi.layarkaca21.Adapter.AnimAdapter;
import com.brirato.indoxxi.layarkaca21.Application.MyGoldens;
import com.brirato.indoxxi.layarkaca21.R;
import com.brirato.indoxxi.layarkaca21.model.Series;
import com.brirato.indoxxi.layarkaca21.utils.Network;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimActivity extends AppCompatActivity {

    /**
     * Filled by both loaders; loadData hands it to the new AnimAdapter and loadNextPage keeps
     * appending to it.
     */
    private List<Series> seriesList;
    private final String TAG = AnimActivity.class.getSimpleName();
    private AnimAdapter seriesAdapter;

    /**
     * Public so AnimActivity$$Icepick can read and write them when instance state is saved and
     * restored; showData sets isInternetOff.
     */
    public boolean isDataLoadedFromCache = false;
    public boolean isInternetOff = false;
    
    /**
     * Filled by AnimActivity_ViewBinding during ButterKnife.bind in onCreate, and null before
     * that.
     */
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.progressBarLayout) public LinearLayout progressBarLayout;
    @BindView(R.id.internet_error_layout) public LinearLayout internetErrorLayout;
    @BindView(R.id.rv_genres) public RecyclerView recyclerView;
    @BindView(R.id.try_again) public Button tryAgainButton;

    /**
     * previousTotal is the item count at which the last page was counted, starting at 0; the other
     * three are refreshed on every onScrolled call.
     */
    private int previousTotal, totalItemCount, firstVisibleItem, visibleItemCount;
    private String sort_type = "DESC";
    /**
     * True while the listener waits for the item count to pass previousTotal; false once that page
     * is counted, which lets the next request go out.
     */
    private boolean loadmore = true;
    private int currentPage = 1;
    private int limit = 100;
    private String url, anime_v1;
    private SharedPreferences preferences;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the two Icepick flags so they survive recreation, including the one started by the
        // try_again button.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so in a recreated activity the saved isInternetOff replaces
        // the value showData has just written.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customs);
        // Binding needs the layout set above, since every bound id is looked up in it.
        ButterKnife.bind(this);

        MyGoldens.mainAds(this);
        toolbar.setTitle(getString(R.string.drawer_item_anime));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The path is appended to the stored base as is, so the stored value must end with its
        // own separator.
        preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        anime_v1 = preferences.getString("anime_v1", "");
        // With limit 100, sort DESC and page 1, this is the base followed by
        // newest?limit=100&sort=DESC&page=1.
        url = anime_v1 + "newest" + "?limit=" + limit + "&sort=" + sort_type + "&page=" + currentPage;


        seriesList = new ArrayList<>();
        // Declared as LinearLayoutManager, which GridLayoutManager extends, so the listener can
        // call findFirstVisibleItemPosition.
        final LinearLayoutManager manager = new GridLayoutManager(this, 3);

        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                firstVisibleItem = manager.findFirstVisibleItemPosition();

                // Counting step: a grown item count marks the awaited page as arrived. Trace:
                // after page 1 brings 100 items, 100 > 0 sets previousTotal to 100, currentPage to
                // 2 and loadmore to false. Before an adapter exists the count is 0 and nothing
                // happens. An empty page adds nothing, so loadmore stays true and paging stops.
                if (loadmore) {
                    if (totalItemCount > previousTotal) {
                        previousTotal = totalItemCount;
                        currentPage++;
                        loadmore = false;
                        hideLoadingLayout();
                    }
                }

                // Request step: when the first visible position plus the visible child count
                // reaches the item count, page currentPage is fetched and loadmore returns to
                // true. No second request goes out until the count passes previousTotal again. In
                // the trace, page 2 lifts the count to 200 and the counting step moves on to page
                // 3.
                if (!loadmore && (firstVisibleItem + visibleItemCount) >= totalItemCount) {
                    Log.i(TAG, "Load Page = " + "https://api.gdriveplayer.us/v2/series/" + "limit=" + limit + "&sort=" + sort_type + "&page=" + currentPage);
                    loadNextPage();
                    loadmore = true;
                    showLoadingLayout();
                }
            }
        });

        showData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        getMenuInflater().inflate(R.menu.menu_series, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        final SearchView mSearchView;
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem); //search bar

        mSearchView.setQueryHint(getString(R.string.search_hint));

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String searchQuery) {

                // The query goes to AnimSearch as an extra; this grid itself is not filtered.
                Intent searchIntent = new Intent(AnimActivity.this, AnimSearch.class);
                searchIntent.putExtra("search", searchQuery);
                searchIntent.putExtra("title","v1/anime/");
                startActivity(searchIntent);
                mSearchView.clearFocus();

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Refresh rebinds the rows already held and does not fetch again. Before loadData has
        // built the adapter it does nothing, but it still reports the item as handled.
        if (item.getItemId() == R.id.action_refresh) {
            if (seriesAdapter != null) {
                seriesAdapter.notifyDataSetChanged();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * loadData only queues the request, so isInternetOff is set to false before any answer
     * arrives.
     */
    private void showData() {
        showLoadingLayout();
            if (Network.isConnected(AnimActivity.this)) {
                loadData();
                isInternetOff = false;

            } else {
                isInternetOff = true;
                showInternetErrorLayout();
                hideLoadingLayout();

            }
    }

    /**
     * Fetches the first page into seriesList. A missing key in any object throws JSONException.
     * Earlier objects stay in seriesList, the adapter setup is skipped and the error layout
     * shows as for a failed request.
     */
    private void loadData() {
        // A new queue per call; the listeners capture it as final so they can stop it.
        final RequestQueue queue = Volley.newRequestQueue(this);
        JsonArrayRequest req = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // One request per queue: its threads end with the answer.
                        queue.stop();
                        try {
                            // An empty array skips the loop but still reaches the adapter setup,
                            // giving an empty grid.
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

                            seriesAdapter = new AnimAdapter(getApplicationContext(), seriesList);
                            recyclerView.setAdapter(seriesAdapter);
                            hideLoadingLayout();
                            seriesAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showInternetErrorLayout();
                            hideLoadingLayout();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure seriesList stays empty and no adapter is set, so the item count stays
                // 0 and scrolling never starts paging.
                queue.stop();
                showInternetErrorLayout();
                hideLoadingLayout();
            }
        });
        queue.add(req);
    }

    /**
     * Reached only from the scroll listener after the item count has grown past 0. That needs the
     * adapter loadData attached, so seriesAdapter is set when the range notification runs.
     */
    private void loadNextPage() {
        // point the request at the page the scroll listener advanced to
        url = anime_v1 + "newest" + "?limit=" + limit + "&sort=" + sort_type + "&page=" + currentPage;
        final RequestQueue queue = Volley.newRequestQueue(this);
        JsonArrayRequest req = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        queue.stop();
                        Log.i(TAG, "Load Url = " + url);
                        // start is the size before this page: with 100 rows held and 100 new ones,
                        // positions 100 to 199 are announced. An empty page gives a range of 0.
                        final int start = seriesList.size();
                        try {
                            for (int x = 0; x < response.length(); x++) {
                                JSONObject jsonObject = response.getJSONObject(x);
                                Series series = new Series();
                                series.setId(jsonObject.getInt("id"));
                                series.setTitle(jsonObject.getString("title"));
                                series.setGenre(jsonObject.getString("genre"));
                                series.setPoster(jsonObject.getString("poster"));
                                series.setStatus(jsonObject.getString("status"));
                                series.setType(jsonObject.getString("type"));
                                series.setTotal_episode(jsonObject.getString("total_episode"));
                                series.setPlayer_url(jsonObject.getString("player_url"));
                                series.setSub(jsonObject.getString("sub"));

                                seriesList.add(series);
                            }

                            // The adapter already holds seriesList, so only the new rows are bound
                            // and the scroll position stays.
                            hideLoadingLayout();
                            seriesAdapter.notifyItemRangeInserted(start, seriesList.size() - start);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showInternetErrorLayout();
                            hideLoadingLayout();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After a failure, currentPage still names the failed page and loadmore stays true
                // with the count unchanged, so scrolling sends no retry. try_again, which
                // recreates the activity, starts again at page 1.
                queue.stop();
                Log.i(TAG, "Failed = " + url);
                showInternetErrorLayout();
                hideLoadingLayout();
            }
        });
        queue.add(req);
    }

    /**
     * recreate builds a new instance whose fields start at their defaults, so paging restarts at
     * page 1 with an empty list. The two Icepick flags come back from the saved state.
     */
    @OnClick(R.id.try_again)
    public void onClick() {
        hideInternetErrorLayout();
        recreate();
    }

    private void startIntentActivities(Class<?> cls) {
        Intent intent = new Intent(getApplicationContext(), cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Each helper sets one layout and the grid's visibility, so when two run in a row the later
     * one decides whether the grid shows.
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
