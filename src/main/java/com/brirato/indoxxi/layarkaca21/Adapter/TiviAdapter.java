/*
 * Binds ParaTivi channels into item_series rows, reusing the poster and title views of the
 * catalogue lists: judul fills the title and image_judul the picture. A tap starts
 * ActivityTiviDetail with every ParaTivi field as an extra under the field's own name, so the
 * detail screen receives all eight values. Holders cache their views once, and the list is the
 * caller's, read by position.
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

import com.brirato.indoxxi.layarkaca21.Activity.ActivityTiviDetail;
import com.brirato.indoxxi.layarkaca21.R;
import com.brirato.indoxxi.layarkaca21.model.ParaTivi;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Channel rows: image and name. A tap opens ActivityTiviDetail with the whole channel as extras.
 */
public class TiviAdapter extends RecyclerView.Adapter<TiviAdapter.ViewHolder> {

    private Context context;
    private List<ParaTivi> paraTiviList;

    public TiviAdapter(Context context, List<ParaTivi> paraTiviList) {
        this.context = context;
        this.paraTiviList = paraTiviList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // item_series serves here as well, so a change to that layout or its ids changes the
        // series, anime, drama and channel rows together.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener can read the bound channel when the row is tapped.
        final ParaTivi paraTivi = paraTiviList.get(position);
        holder.title.setText(paraTivi.getJudul());
        // Picasso rejects an empty path, so an empty image shows the placeholder instead.
        if (TextUtils.isEmpty(paraTivi.getImage_judul())) {
            holder.poster.setImageResource(R.drawable.ic_empty);
        } else {
            Picasso.with(context).load(paraTivi.getImage_judul()).fit().centerCrop().into(holder.poster);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is the application context, so the screen needs a new task.
                Intent intent = new Intent(context, ActivityTiviDetail.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // id is an int extra; the other seven are strings, and any of them is null if the
                // channel never had it set.
                intent.putExtra("id", paraTivi.getId());
                intent.putExtra("judul", paraTivi.getJudul());
                intent.putExtra("image_judul", paraTivi.getImage_judul());
                intent.putExtra("category", paraTivi.getCategory());
                intent.putExtra("status", paraTivi.getStatus());
                intent.putExtra("image_category", paraTivi.getImage_category());
                intent.putExtra("description", paraTivi.getDescription());
                // link_stream, the last extra, is passed on untouched; nothing here checks that it
                // is a usable address.
                intent.putExtra("link_stream", paraTivi.getLink_stream());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paraTiviList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.item_poster);
            title = itemView.findViewById(R.id.item_title);
        }
    }
}
