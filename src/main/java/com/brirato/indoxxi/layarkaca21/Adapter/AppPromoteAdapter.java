/*
 * Shows promoted apps as image, title and description rows from item_promote. A tap turns the
 * row's urlapp into a store link. Binding reads the caller's list by position, and ViewHolder
 * caches the three views once. The click handler builds both store addresses from the same urlapp
 * value.
 */
package com.brirato.indoxxi.layarkaca21.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirato.indoxxi.layarkaca21.R;
import com.brirato.indoxxi.layarkaca21.model.PromoteItems;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Promoted apps of the "more apps" dialog. A tap opens the app's store page the way the sponsor
 * button does: the market link first, the web page when no store app handles it.
 */
public class AppPromoteAdapter extends RecyclerView.Adapter<AppPromoteAdapter.ViewHolder> {

    private Context context;
    private List<PromoteItems> promoteItems;

    public AppPromoteAdapter(Context context, List<PromoteItems> promoteItems) {
        this.context = context;
        this.promoteItems = promoteItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promote, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PromoteItems item = promoteItems.get(position);
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        // Picasso rejects an empty path, so an empty image shows the placeholder instead.
        if (TextUtils.isEmpty(item.getImageurl())) {
            holder.image.setImageResource(R.drawable.ic_empty);
        } else {
            Picasso.with(context).load(item.getImageurl()).fit().centerCrop().into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.getUrlapp()));
                // NO_HISTORY leaves the store screen out of the back stack once the user leaves
                // it; MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task entry, a new one
                // on each tap.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The fallback intent carries none of the flags above and uses the same id
                    // value.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + item.getUrlapp())));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return promoteItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title, description;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.promote_image);
            title = itemView.findViewById(R.id.promote_title);
            description = itemView.findViewById(R.id.promote_description);
        }
    }
}
