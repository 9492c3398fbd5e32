/*
 * Shows search results as a three-column grid. The query from the launching intent becomes the
 * toolbar title and part of a request URL. That URL starts with a base address kept in shared
 * preferences, and the first page is fetched with Volley. When scrolling reaches the end, the next
 * page is requested and its rows are appended to the same list the adapter holds. Four helpers
 * toggle the grid, progress and error layouts. A request error or a malformed row shows the error
 * layout, and both the retry button and the refresh item rebuild the activity from scratch.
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
import com.brirato.indoxxi.layarkaca21.Adapter.AdapterSeries;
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

public class CustomSearch extends AppCompatActivity {

    private final String TAG = CustomSearch.class.getSimpleName();

    /**
     * Holds the query with '+' in place of spaces. It and the three fields below are written by
     * the Icepick injector, so they cannot be private.
     */
    public String query;
    public String title;

    public boolean isDataLoadedFromCache = false;
    public boolean isInternetOff = false;

    /**
     * ButterKnife's generated binding assigns these views directly, so they must stay non-private.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.rv_genres)
    public RecyclerView recyclerViewSeries;

    @BindView(R.id.try_again)
    public Button tryAgainButton;

    @BindView(R.id.progressBarLayout)
    public LinearLayout progressBarLayout;

    @BindView(R.id.internet_error_layout)
    public LinearLayout internetErrorLayout;

    private AdapterSeries seriesAdapter;
    private List<Series> seriesList;

    private String urlSeries;

    private SharedPreferences preferences;
    private String series_v2;

    // Load More Feature
    private int previousTotal;
    /**
     * Snapshot of the grid taken on each scroll event. previousTotal starts at 0, so the first
     * page's rows count as growth.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    /**
     * True while waiting for the list to grow and false once a page has been counted and the end
     * can trigger the next request.
     */
    private boolean loadmore = true;

    /**
     * Page sent in the next request, with limit rows per page. The scroll listener advances it
     * before each next-page request.
     */
    private int currentPage = 1;
    private int limit = 100;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the superclass so the Icepick keys sit in the same bundle as the view state.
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

        //Binding with Butterknife
        ButterKnife.bind(this);

        // Main ads initiating
        MyGoldens.mainAds(this);

        // Obtain passed search query
        Intent intent = getIntent();
        // The launcher must supply a "search" extra, because replace is called on it directly. For
        // example "star wars" becomes "star+wars", and the title line below turns it back into
        // "star wars".
        query = intent.getStringExtra("search").replace(' ', '+');
        title = intent.getStringExtra("title");

        // setting search query as title
        toolbar.setTitle(query.replace('+', ' '));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Get API url from sharedPref
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // The stored value is placed directly in front of "search?", so it must be saved under
        // "series_v2" before this screen opens.
        series_v2 = preferences.getString("series_v2", "");

        // Keeping '+' unescaped leaves the encoded spaces intact while other reserved characters
        // are percent-encoded. For example "tom+&+jerry" becomes
        // "search?title=tom+%26+jerry&limit=100&page=1".
        urlSeries = series_v2 + "search?title=" + Uri.encode(query, "+") + "&limit=" + limit + "&page=" + currentPage;

        seriesList = new ArrayList<>();
        // The grid manager is held as a LinearLayoutManager, which it extends, and that type
        // provides findFirstVisibleItemPosition for the listener below.
        LinearLayoutManager managerSeries = new GridLayoutManager(this, 3);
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
                // RecyclerView also calls onScrolled with zero deltas when the visible range
                // changes after a layout. Trace with 100-row pages: once 100 rows exist, 100 > 0
                // sets previousTotal to 100, currentPage to 2 and loadmore to false. When the
                // first visible position plus the visible count reaches 100, page 2 is requested
                // and loadmore goes back to true. After 200 rows arrive, the cycle repeats with
                // page 3. An empty page leaves the total unchanged, so no further request is made.
                visibleItemCount = managerSeries.getChildCount();
                totalItemCount = managerSeries.getItemCount();
                firstVisibleItem = managerSeries.findFirstVisibleItemPosition();

                // Increment page if the total item count is greater than previous total
                if (loadmore && (totalItemCount > previousTotal)) {
                    previousTotal = totalItemCount;
                    currentPage = currentPage + 1;
                    loadmore = false;
                    hideLoadingLayout();
                }

                // execute load more feature when the end of the list is reached
                if (!loadmore && (firstVisibleItem + visibleItemCount >= totalItemCount)) {

                    // load next page
                    loadNextPageSeries();
                    // Setting it true right away means no second request fires before the list
                    // grows, because the first branch then waits for new rows.
                    loadmore = true;
                    // Show loading layout
                    showLoadingLayout();
                }

            }
        });


        // Load data to recycler view
        updateMovieData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_series, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // recreate throws away the list, page counter and scroll state, so the search restarts
            // at page 1.
            case R.id.action_refresh:
                recreate();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateMovieData() {
        showLoadingLayout();
        if (Network.isConnected(this)) {
            loadFirstPageSeries();
            // The response arrives later on the main thread, so setting the flag after queueing
            // the request is still in time for anything that reads it there.
            isInternetOff = false;
        } else {
            isInternetOff = true;
            showInternetErrorLayout();
            hideLoadingLayout();
        }
    }

    // Method to retrieve series from API for the first time
    private void loadFirstPageSeries() {
       
       // Each element needs all nine keys with these types. A missing key or wrong type throws
       // JSONException, which keeps the rows added before it, skips the adapter and layout
       // updates and shows the error layout.
       final RequestQueue queue = Volley.newRequestQueue(this);
       // Volley delivers both listeners on the main thread, so they can touch the views and the
       // list directly.
       JsonArrayRequest arrayRequest = new JsonArrayRequest(urlSeries, new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
            // One request per queue: its threads end with the answer.
            queue.stop();
            try {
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
                
                // The adapter is only ever created here. loadNextPageSeries relies on it already
                // existing and holding this same list.
                seriesAdapter = new AdapterSeries(getApplicationContext(), seriesList);
                recyclerViewSeries.setAdapter(seriesAdapter);
                seriesAdapter.notifyDataSetChanged();
                                    // Hide layouts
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
              // Show the No internet layout
              showInternetErrorLayout();
              // Hide the progressbar
              hideLoadingLayout();
        }
    });
        queue.add(arrayRequest);
    }

    // Method to retrieve series from API for Loadmore feature
    private void loadNextPageSeries() {
        // Request the current page
        urlSeries = series_v2 + "search?title=" + Uri.encode(query, "+") + "&limit=" + limit + "&page=" + currentPage;
         
        final RequestQueue queue = Volley.newRequestQueue(this);
        JsonArrayRequest arrayRequest = new JsonArrayRequest(urlSeries, new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
            queue.stop();
            // Size before appending. For example, with 100 rows and a response of 40, the insert
            // notifies positions 100 to 139.
            final int start = seriesList.size();
            try {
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
                
                // The adapter already holds seriesList, so only the new rows are bound and the
                // scroll position stays.
                seriesAdapter.notifyItemRangeInserted(start, seriesList.size() - start);
                // Hide layouts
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
            // Show the No internet layout
            showInternetErrorLayout();
            // Hide the progressbar
            hideLoadingLayout();
        }
    });
        queue.add(arrayRequest);
    }

    // when try again button is clicked
    @OnClick(R.id.try_again)
    public void onClick() {
        // recreate inflates a fresh layout anyway. Hiding the error layout first only affects this
        // instance until it is torn down.
        hideInternetErrorLayout();
        recreate();
    }

    // Method for showing loading layout
    private void showLoadingLayout() {
        // Each of the four helpers also sets the grid's visibility, so the last call decides it.
        // For example, the catch blocks call showInternetErrorLayout and then hideLoadingLayout,
        // which leaves the error layout and the grid both visible.
        progressBarLayout.setVisibility(View.VISIBLE);
        recyclerViewSeries.setVisibility(View.GONE);
    }

    // method for hiding loading layout
    private void hideLoadingLayout() {
        progressBarLayout.setVisibility(View.GONE);
        recyclerViewSeries.setVisibility(View.VISIBLE);
    }

    // Method for showing no internet layout
    private void showInternetErrorLayout() {
        internetErrorLayout.setVisibility(View.VISIBLE);
        recyclerViewSeries.setVisibility(View.GONE);
    }

    // Method for hiding no internet layout
    private void hideInternetErrorLayout() {
        internetErrorLayout.setVisibility(View.GONE);
        recyclerViewSeries.setVisibility(View.VISIBLE);
    }
}
