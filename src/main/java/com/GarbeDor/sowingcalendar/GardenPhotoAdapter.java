/*
 * Binds garden journal entries, each a map of string fields, into rows that show a date and time,
 * a height with its unit, a notes marker, four care icons and a photo. The constructor reads the
 * date setting from ActivityHelper once and parses it as an integer offset, and each date in the
 * list is formatted with that offset. Each bind sets every visibility explicitly, so a recycled
 * row never keeps the state of the entry it showed before. Row taps go to the listener set with
 * setClickListener.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.GarbeDor.sowingcalendar.Common.ImageLoader;

import settings.ActivityHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class GardenPhotoAdapter extends RecyclerView.Adapter<GardenPhotoAdapter.GardenPhotoViewHolder> {

    private List<HashMap<String, String>> items;
    private OnRowClickListener clickListener;
    private Context context;
    /**
     * Parsed once in the constructor, so a later change to the setting only applies to a new
     * adapter.
     */
    private int offset =0;
    private ActivityHelper settingsStore;

    public GardenPhotoAdapter(List<HashMap<String, String>> items, Context context) {
        this.items = items;
        this.context = context;
        settingsStore = new ActivityHelper(context);
        String val = settingsStore.getDateFormat();
        // Throws NumberFormatException if the stored setting is not an integer string.
        offset = Integer.parseInt(val);
    }

    @Override
    public void onBindViewHolder(GardenPhotoViewHolder holder, int position) {
        // TIME_KP is zero-padded to four digits before formatting, so a stored 905 becomes "0905"
        // and 1430 stays "1430".
        String dateString = DateUtils.formatDateSpaced(Integer.parseInt(Objects.requireNonNull(items.get(position).get("DATE_KP"))), offset) + " " + DateUtils.formatTime(String.format("%04d", Integer.parseInt(Objects.requireNonNull(items.get(position).get("TIME_KP")))));
        // Height is stored in tenths, so HEIGHT_KP "153" with CM_IN_KP "cm" shows as "15.3 cm".
        holder.dateTime.setText(dateString);
        // show the normalized numeric value first (divide by 10), then units
        String heightStr = String.valueOf(Integer.parseInt(Objects.requireNonNull(items.get(position).get("HEIGHT_KP"))) / 10.0) + " " + items.get(position).get("CM_IN_KP");
        holder.height.setText(heightStr);
        // Show the notes indicator only when there is a description
        holder.notesIndicator.setVisibility(View.VISIBLE);
        // A missing DESC_KP throws here rather than hiding the marker.
        String desc = Objects.requireNonNull(items.get(position).get("DESC_KP"));
        // Only an empty string or a single space counts as no description; two spaces or any other
        // text keeps the marker visible.
        if (desc.isEmpty() || desc.equals("")
                || desc.equals(" ")) {
            holder.notesIndicator.setVisibility(View.GONE);
        }

        // keep all journal icons visible by default; hide individual icons when not set
        holder.watering.setVisibility(View.VISIBLE);
        // All four icons are reset to visible first, because a recycled row may have had them
        // hidden.
        holder.pruning.setVisibility(View.VISIBLE);
        holder.fertilise.setVisibility(View.VISIBLE);
        holder.aeration.setVisibility(View.VISIBLE);

        // Only the exact string "1" shows an icon; "0", "true" or any other value hides it, and a
        // missing key throws.
        if (!Objects.requireNonNull(items.get(position).get("WATERING_KP")).equals("1")) {
            holder.watering.setVisibility(View.GONE);
        }
        if (!Objects.requireNonNull(items.get(position).get("PRUNE_KP")).equals("1")) {
            holder.pruning.setVisibility(View.GONE);
        }
        if (!Objects.requireNonNull(items.get(position).get("FERTILIZE_KP")).equals("1")) {
            holder.fertilise.setVisibility(View.GONE);
        }
        if (!Objects.requireNonNull(items.get(position).get("AERATION_KP")).equals("1")) {
            holder.aeration.setVisibility(View.GONE);
        }

        // A new ImageLoader is built on each bind and loads from the cached image path, with the
        // original image value passed as the second argument.
        ImageLoader imageCache = new ImageLoader(context);
        imageCache.loadImage(holder.photo, Objects.requireNonNull(items.get(position).get("CACHE_IMAGE_KP")), items.get(position).get("ORIG_IMAGE_KP"));
    }

    @Override
    public GardenPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_garden_photo, parent, false);
        return new GardenPhotoViewHolder(v);
    }

    public void setClickListener(OnRowClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    class GardenPhotoViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView dateTime;
        TextView height;
        TextView notesIndicator;
        ImageView photo;
        ImageView watering;
        ImageView pruning;
        ImageView fertilise;
        ImageView aeration;
        public GardenPhotoViewHolder(View itemView) {
            super(itemView);
            dateTime = itemView.findViewById(R.id.tvDateTime);
            height = itemView.findViewById(R.id.tvHeight);
            notesIndicator = itemView.findViewById(R.id.tvNotesIndicator);
            photo = itemView.findViewById(R.id.list_image);
            watering = itemView.findViewById(R.id.imageWatering);
            pruning = itemView.findViewById(R.id.imagePruning);
            fertilise = itemView.findViewById(R.id.imageFertilise);
            aeration = itemView.findViewById(R.id.imageAeration);
            // The tag is the row view itself.
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position may be NO_POSITION (-1) if the row left the adapter before the tap was
            // handled.
            if (clickListener != null) clickListener.onRowClick(v, getAdapterPosition());
        }

    }
}
