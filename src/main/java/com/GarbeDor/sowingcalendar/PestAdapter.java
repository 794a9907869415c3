/*
 * Binds pest rows, each a map of string fields, into list rows that show an image, a name and a
 * type. A row's image comes from the local bitmap cache under a name built from its ID. If the
 * cache has no bitmap, it is loaded from Firebase Storage under the pests folder, using one
 * storage root reference set up in the constructor. Row taps go to the listener set with
 * setClickListener.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text.StorageImageLoader;
import com.GarbeDor.sowingcalendar.Common.ImageLoader;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PestAdapter extends RecyclerView.Adapter<PestAdapter.PestViewHolder> {
    private List<HashMap<String, String>> items;
    private OnRowClickListener clickListener;
    /**
     * Used only to read bitmaps already cached locally.
     */
    private ImageLoader imageCache;
    /**
     * Assigned in onCreateViewHolder, which RecyclerView always calls before binding a holder, so
     * it is set by the time onBindViewHolder uses it; each new holder replaces the instance.
     */
    private StorageImageLoader imageLoader;
    /**
     * Root of the default Firebase Storage bucket; child paths are resolved from it on each cache
     * miss.
     */
    private StorageReference storageReference;

    public PestAdapter(List<HashMap<String, String>> items,
                       Context context) {
        this.items = items;
        imageCache = new ImageLoader(context);
        // Get reference to the service
        FirebaseStorage builder = FirebaseStorage.getInstance();
        // Set a 2.5 second limit
        builder.setMaxDownloadRetryTimeMillis(2500);
        storageReference = builder.getReference();
    }

    @Override
    public void onBindViewHolder(PestViewHolder holder, final int position) {

        // parseInt drops leading zeros and signs, so ID "007" becomes "p7"; a missing or
        // non-numeric ID throws.
        String ourImageName = "p" + Integer.parseInt(Objects.requireNonNull(items.get(position).get("ID")));
        Bitmap myCachedBitmap = imageCache.loadCachedBitmap(ourImageName);
        if (myCachedBitmap != null) {
            holder.image.setImageBitmap(myCachedBitmap);

        } else {
            // On a cache miss with ID 7, the remote path is "pests/p7.jpg".
            String firebaseImageUri = "pests/" + ourImageName + ".jpg";
            StorageReference innerImageRef = storageReference.child(firebaseImageUri);
            // Load the image from Firebase Storage
            imageLoader.load(innerImageRef, holder.image);
        }
        // The Name field goes into the view held as city, and the Type field into sowHarvest.
        holder.city.setText(items.get(position).get("Name"));
        String month = items.get(position).get("Type");
        holder.sowHarvest.setText(month);
    }

    @Override
    public PestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row, parent, false);
        // Replaced every time a holder is created, and the field is shared by all rows.
        imageLoader = new StorageImageLoader();
        return new PestViewHolder(v);
    }

    public void setClickListener(OnRowClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }
    class PestViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        ImageView image;
        TextView city;
        TextView sowHarvest;
        public PestViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.list_image);
            city = (TextView) itemView.findViewById(R.id.tvCity);
            sowHarvest = (TextView) itemView.findViewById(R.id.tvSowharv);
            // The tag is the row view itself.
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // The position may be NO_POSITION (-1) if the row was removed before the tap was
            // handled.
            if (clickListener != null) clickListener.onRowClick(v, getAdapterPosition());
        }
    }
}
