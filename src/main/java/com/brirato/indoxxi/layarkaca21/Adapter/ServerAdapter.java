/*
 * Lists Episode entries as single-label rows from item_episode. A tap hands the episode's
 * player_url to the system as an ACTION_VIEW intent, so the app that plays it is whatever handles
 * that address. The holder caches the label view, and binding reads the caller's list by position.
 */
package com.brirato.indoxxi.layarkaca21.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirato.indoxxi.layarkaca21.R;
import com.brirato.indoxxi.layarkaca21.model.Episode;

import java.util.List;

/**
 * Episode rows, one label each. A tap opens the episode's player_url in whatever app views it.
 */
public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ViewHolder> {

    private Context context;
    private List<Episode> episodeList;

    public ServerAdapter(Context context, List<Episode> episodeList) {
        this.context = context;
        this.episodeList = episodeList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Episode episode = episodeList.get(position);
        // Only the label is shown; player_url is read when the row is tapped, not when it is
        // bound.
        holder.episode.setText(episode.getEpisode());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is the application context, so the viewer needs a new task.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(episode.getPlayer_url()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return episodeList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView episode;

        ViewHolder(View itemView) {
            super(itemView);
            episode = itemView.findViewById(R.id.item_episode);
        }
    }
}
