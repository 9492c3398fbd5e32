/*
 * Shows a cast member's profile screen: onCreate inflates the layout, binds the views, sets up the
 * toolbar with an up arrow that goes back, and reads the Cast object passed in the intent. Icepick
 * saves and restores movieList and the two status flags across recreation. updateMovieData and the
 * four show and hide helpers switch the movie grid between the progress and error views according
 * to a connectivity check.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.app.Person;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirato.indoxxi.layarkaca21.Adapter.GridMovieAdapter;
import com.brirato.indoxxi.layarkaca21.R;
import com.brirato.indoxxi.layarkaca21.model.Cast;
import com.brirato.indoxxi.layarkaca21.model.Movie;
import com.brirato.indoxxi.layarkaca21.utils.Network;

import de.hdodenhof.circleimageview.CircleImageView;

import icepick.Icepick;

import java.util.ArrayList;

public class CastDetails extends AppCompatActivity {

    private final String TAG = CastDetails.class.getSimpleName();
    private static final int PAGE_START = 1;
    @BindView(R.id.profile_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.profile_picture)
    public CircleImageView profile_picture;

    @BindView(R.id.birthday)
    public TextView birthday;
    @BindView(R.id.Popularity)
    public TextView Popularity;
    @BindView(R.id.place_of_birth)
    public TextView place_of_birth;
    @BindView(R.id.job_title)
    public TextView job_title;
    @BindView(R.id.profile_name)
    public TextView profile_name;
    @BindView(R.id.field_biography)
    public TextView field_biography;
    @BindView(R.id.recycler_cast_movies)
    public RecyclerView recycler_cast_movies;

    @BindView(R.id.try_again)
    public Button tryAgainButton;
    @BindView(R.id.progressBarLayout)
    public LinearLayout progressBarLayout;
    @BindView(R.id.internet_error_layout)
    public LinearLayout internetErrorLayout;
    /**
     * On a recreation this stays null through onCreate until onRestoreInstanceState fills it,
     * which runs after onCreate.
     */
    public ArrayList<Movie> movieList;
    private GridMovieAdapter movieAdapter;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 20;
    private int currentPage = PAGE_START;
    public boolean isDataLoadedFromCache = false;
    public boolean isInternetOff = false;
    /**
     * Profile passed by the caller; it must be Serializable to come through the intent.
     */
    private Cast cast;
    private Person person;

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
        setContentView(R.layout.activity_cast_detail);
        ButterKnife.bind(this);


        // A non-null state means Icepick will supply the saved list.
        if (savedInstanceState == null) {
            movieList = new ArrayList<>();
        }

        toolbar.setTitle("title");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Hides the action bar title, so the text set on the toolbar above is not displayed.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The navigation arrow goes back like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putSerializable(Intent.EXTRA_TEXT, cast);

        // The Cast comes from the Intent.EXTRA_TEXT extra; it is null if the sender put none.
        cast = (Cast) getIntent().getSerializableExtra(Intent.EXTRA_TEXT);

    }

    /**
     * Shows progress, then records the connectivity result in isInternetOff; when offline it also
     * shows the error view.
     */
    private void updateMovieData() {
        showLoadingLayout();
        if (Network.isConnected(this)) {
            isInternetOff = false;
        } else {
            isInternetOff = true;
            showInternetErrorLayout();
            hideLoadingLayout();
        }
    }

    /**
     * Progress and the movie grid are shown alternately; the error pair below does the same with
     * the error view.
     */
    private void showLoadingLayout() {
        progressBarLayout.setVisibility(View.VISIBLE);
        recycler_cast_movies.setVisibility(View.GONE);
    }

    private void hideLoadingLayout() {
        progressBarLayout.setVisibility(View.GONE);
        recycler_cast_movies.setVisibility(View.VISIBLE);
    }

    private void showInternetErrorLayout() {
        internetErrorLayout.setVisibility(View.VISIBLE);
        recycler_cast_movies.setVisibility(View.GONE);
    }

    private void hideInternetErrorLayout() {
        internetErrorLayout.setVisibility(View.GONE);
        recycler_cast_movies.setVisibility(View.VISIBLE);
    }

}
