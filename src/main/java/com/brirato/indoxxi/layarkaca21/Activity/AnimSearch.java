/*
 * Runs a title search against a web service whose base address comes from shared preferences, and
 * shows the results in a three-column grid that loads further pages as the user scrolls. onCreate
 * builds the first-page URL from the "search" intent extra, sets up the grid and its scroll
 * listener, then calls updateMovieData, which checks connectivity before the first request. Every
 * page is appended to the one animList the adapter holds. The scroll listener drives paging
 * through currentPage, loadmore and previousTotal, and the show and hide helpers switch between
 * progress, error and result views.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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

public class AnimSearch extends AppCompatActivity {

    private final String TAG = AnimSearch.class.getSimpleName();
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Held with spaces turned into '+', as it goes into the URL; Icepick saves and restores it
     * along with title and the two flags.
     */
    public String query;
    public String title;
    @BindView(R.id.rv_genres)
    public RecyclerView recyclerViewSeries;

    @BindView(R.id.try_again)
    public Button tryAgainButton;
    @BindView(R.id.progressBarLayout)
    public LinearLayout progressBarLayout;
    @BindView(R.id.internet_error_layout)
    public LinearLayout internetErrorLayout;
    public boolean isDataLoadedFromCache = false;
    /**
     * Set by updateMovieData from the connectivity check.
     */
    public boolean isInternetOff = false;
    private SharedPreferences preferences;
    /**
     * Item count seen when currentPage was last advanced; it starts at 0, so the first loaded page
     * counts as growth.
     */
    private int previousTotal;
    /**
     * True while the listener waits for the item count to grow after a request; false while it
     * waits for the user to reach the end of the list.
     */
    private boolean loadmore = true;
    /**
     * Page number for the next URL; the first request uses 1 and the scroll listener advances it.
     */
    private int currentPage = 1;
    /**
     * Page size sent as the limit parameter.
     */
    private int limit = 100;
    /**
     * anime_v1 is the base address from preferences; urlAnim is the full request URL, rebuilt for
     * each next page.
     */
    private String urlAnim,anime_v1;
    /**
     * A single list shared with the adapter; pages are only ever appended to it.
     */
    private List<Series> animList;
    private AnimAdapter animAdapter;
    private int totalItemCount;
    private int firstVisibleItem;
    private int visibleItemCount;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        MyGoldens.mainAds(this);
        Intent intent = getIntent();

        // Requires the "search" extra, since replace is called on it directly; spaces become '+',
        // so "one piece" is kept as "one+piece".
        query = intent.getStringExtra("search");
        query = query.replace(' ', '+');
        title = intent.getStringExtra("title");

        // Turns '+' back into spaces for display, so a '+' typed by the user also shows as a
        // space.
        toolbar.setTitle(query.replace('+', ' '));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        anime_v1    = preferences.getString("anime_v1", "");
        // Uri.encode leaves '+' unencoded so it stays the word separator; with "one+piece" the URL
        // ends in search?title=one+piece&limit=100&page=1.
        urlAnim     = anime_v1+"search?title="+Uri.encode(query, "+")+"&limit="+limit+"&page="+currentPage;
        animList    = new ArrayList<>();
        // Three columns per row.
        final GridLayoutManager managerSeries = new GridLayoutManager(AnimSearch.this, 3);
        recyclerViewSeries.setLayoutManager(managerSeries);
        recyclerViewSeries.setItemAnimator(new DefaultItemAnimator());
        recyclerViewSeries.setHasFixedSize(true);
        recyclerViewSeries.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Read on every scroll to decide whether a page has arrived or the end of the list
                // is in view.
                visibleItemCount = managerSeries.getChildCount();
                totalItemCount = managerSeries.getItemCount();
                firstVisibleItem = managerSeries.findFirstVisibleItemPosition();

                // FOR LOADING VIEW
                if (loadmore) {
                    // Growth of the item count past previousTotal means a requested page arrived:
                    // record the new total, move to the next page number and start watching for
                    // the end of the list. After a first page of 100 rows, previousTotal becomes
                    // 100 and currentPage 2.
                    if (totalItemCount > previousTotal) {
                        previousTotal = totalItemCount;
                        currentPage++;
                        loadmore=false;
                        hideLoadingLayout();
                    }
                }

                // When the last row is in view, request currentPage and set loadmore again so no
                // second request starts until the count grows. If a page comes back empty the
                // count never grows, loadmore stays true and no further pages are asked for.
                if (!loadmore && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
                    loadNextPageAnim();
                    loadmore=true;
                    showLoadingLayout();
                }

            }
        });
        // Starts the first load; the scroll listener does nothing until rows exist, because a
        // count of 0 never exceeds previousTotal.
        updateMovieData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_series, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Refresh recreates the activity, so onCreate runs again with currentPage 1 and an empty
        // list.
        if (id == R.id.action_refresh) {
            recreate();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the progress view first; without a connection it shows the error view instead of
     * sending the request.
     */
    private void updateMovieData() {
        showLoadingLayout();
        if (Network.isConnected(this)) {
            loadFirstPageAnim();
            isInternetOff = false;
        } else {
            isInternetOff = true;
            showInternetErrorLayout();
            hideLoadingLayout();
        }
    }

    /**
     * Fills animList from the first page. A missing or mistyped field stops parsing at that entry,
     * skips the adapter and layout updates below it and shows the error layout.
     */
    private void loadFirstPageAnim(){
        // A new queue for each call; it is stopped in both the success and the error callbacks.
        final RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(new JsonArrayRequest(urlAnim, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // One request per queue: its threads end with the answer.
                queue.stop();
                try {

                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj =response.getJSONObject(i);
                        Series series = new Series();
                        series.setId(obj.getInt("id"));
                        series.setTitle(obj.getString("title"));
                        series.setPoster(obj.getString("poster"));
                        series.setGenre(obj.getString("genre"));
                        series.setStatus(obj.getString("status"));
                        series.setType(obj.getString("type"));
                        series.setTotal_episode(obj.getString("total_episode"));
                        series.setSub(obj.getString("sub"));
                        series.setPlayer_url(obj.getString("player_url"));

                        //adding the tv series list
                        animList.add(series);
                    }

                    // The adapter is built on animList, the same list loadNextPageAnim later
                    // appends to.
                    animAdapter = new AnimAdapter(getApplicationContext(), animList);
                    recyclerViewSeries.setAdapter(animAdapter);
                    animAdapter.notifyDataSetChanged();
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
                // A network or HTTP failure shows the error view; the queue is stopped here as on
                // success.
                queue.stop();
                showInternetErrorLayout();
                hideLoadingLayout();
            }
        }));
    }

    /**
     * Fetches page currentPage and appends its rows; called only from the scroll listener after
     * currentPage has been advanced.
     */
    private void loadNextPageAnim(){
        // rebuild the url so the request asks for the current page
        urlAnim = anime_v1+"search?title="+Uri.encode(query, "+")+"&limit="+limit+"&page="+currentPage;
        final RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(new JsonArrayRequest(urlAnim, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                queue.stop();
                // Size before appending, so the inserted range covers only this page: with 100
                // rows and a full page, rows 100 to 199 are announced.
                final int start = animList.size();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj =response.getJSONObject(i);
                        Series series = new Series();
                        series.setId(obj.getInt("id"));
                        series.setTitle(obj.getString("title"));
                        series.setPoster(obj.getString("poster"));
                        series.setGenre(obj.getString("genre"));
                        series.setStatus(obj.getString("status"));
                        series.setType(obj.getString("type"));
                        series.setTotal_episode(obj.getString("total_episode"));
                        series.setSub(obj.getString("sub"));
                        series.setPlayer_url(obj.getString("player_url"));

                        //adding the tv series list
                        animList.add(series);
                    }

                    // The adapter already holds animList, so only the new rows are bound and the
                    // scroll position stays.
                    animAdapter.notifyItemRangeInserted(start, animList.size() - start);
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
        }));
    }

    /**
     * Retry hides the error view and recreates the activity, which repeats the connectivity check
     * and the first-page load.
     */
    @OnClick(R.id.try_again)
    public void onClick() {
        hideInternetErrorLayout();
        recreate();
    }

    /**
     * Each helper sets one overlay and the list's visibility, so when two are called in a row the
     * later one decides whether the list is shown.
     */
    private void showLoadingLayout() {
        progressBarLayout.setVisibility(View.VISIBLE);
        recyclerViewSeries.setVisibility(View.GONE);
    }

    private void hideLoadingLayout() {
        progressBarLayout.setVisibility(View.GONE);
        recyclerViewSeries.setVisibility(View.VISIBLE);
    }

    private void showInternetErrorLayout() {
        internetErrorLayout.setVisibility(View.VISIBLE);
        recyclerViewSeries.setVisibility(View.GONE);
    }

    private void hideInternetErrorLayout() {
        internetErrorLayout.setVisibility(View.GONE);
        recyclerViewSeries.setVisibility(View.VISIBLE);
    }
}
