/*
 * Shows one thumbnail per effect in a RecyclerView, loading each image by URL with Glide. A tap
 * sets Act_Main.projectPath, shows the shared loading dialog, and starts Act_Main.DownloadTask on
 * the effect's zip URL. items is a public list that the caller fills.
 */
package com.feature.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.tallevia.TalleViaApp;
import com.welvira.neon.drips.tallevia.Act_Main;
import com.welvira.neon.drips.tallevia.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor's effect thumbnails, every section in one list. A tap downloads that effect and
 * shows it in the editor (Act_Main.DownloadTask).
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ThumbHolder> {

    /**
     * getItemCount reads this list directly, so changes to it appear only after the adapter is
     * notified.
     */
    public List<GalleryItem> items = new ArrayList<GalleryItem>();

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        return new ThumbHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
        final GalleryItem item = items.get(position);
        // Glide is bound to the holder's view, so a recycled holder replaces its earlier load.
        Glide.with(holder.thumbnail).load(item.imageUrl).into(holder.thumbnail);
        // The listener is set again on every bind because holders are reused, and it must capture
        // this position's item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DownloadTask unzips to the zip's name without ".zip" and shows projectPath
                Act_Main.projectPath = (TalleViaApp.prefix + File.separator + TalleViaApp.lastPathSegment(item.downloadUrl)).replace(".zip", "");
                Act_Main.loadingDialog.setMessage("Please wait ...");
                // The dialog cannot be cancelled, so the user waits while the download task runs.
                Act_Main.loadingDialog.setCancelable(false);
                Act_Main.loadingDialog.show();
                new Act_Main.DownloadTask().execute(item.downloadUrl);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ThumbHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView thumbnail;

        public ThumbHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_thumb);
        }
    }
}
