/*
 * Binds a list of Series into poster-and-title rows for a RecyclerView. onCreateViewHolder
 * inflates item_series once per holder, and the holder caches its two views. onBindViewHolder
 * fills them for a position and sets the tap handler. The adapter keeps the caller's list itself,
 * not a copy, so getItemCount and binding follow that list, though rows on screen change only
 * after RecyclerView is notified.
 */
package com.brirato.indoxxi.layarkaca21.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirato.indoxxi.layarkaca21.Activity.SeriesDetailActivity;
import com.brirato.indoxxi.layarkaca21.R;
import com.brirato.indoxxi.layarkaca21.model.Series;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Series rows: poster and title. A tap opens SeriesDetailActivity, which loads the row's detail URL.
 */
public class AdapterSeries extends RecyclerView.Adapter<AdapterSeries.ViewHolder> {

    private Context context;
    private List<Series> seriesList;

    public AdapterSeries(Context context, List<Series> seriesList) {
        this.context = context;
        this.seriesList = seriesList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout params, and RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder may have shown another position before, so every bind sets the title, image
        // and listener anew.
        final Series series = seriesList.get(position);
        holder.title.setText(series.getTitle());
        // Picasso rejects an empty path, so an empty poster shows the placeholder instead.
        if (TextUtils.isEmpty(series.getPoster())) {
            holder.poster.setImageResource(R.drawable.ic_empty);
        } else {
            Picasso.with(context).load(series.getPoster()).fit().centerCrop().into(holder.poster);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is the application context, so the screen needs a new task.
                Intent intent = new Intent(context, SeriesDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only the detail value and the title travel; the Series is captured as final when
                // the row is bound.
                intent.putExtra("detail", series.getDetail());
                intent.putExtra("title", series.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding never searches the row's view tree.
            poster = itemView.findViewById(R.id.item_poster);
            title = itemView.findViewById(R.id.item_title);
        }
    }
}
