/*
 * Binds plant rows, each a map of string fields, into list rows that show an image, a display name
 * and a sowing/harvest text. The image follows the same ID rule as the garden list: IDs below 300
 * use a bundled drawable named from the ID, and higher IDs show the logo while ImageLoader fills
 * in the row's image. The name comes from CropNames when it returns a non-empty string for the ID,
 * and from the row's own Name field otherwise. Row taps go to the listener set with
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

import com.GarbeDor.sowingcalendar.Common.ImageLoader;

import app.text.CropNames;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class PlantAdapter extends RecyclerView.Adapter<PlantAdapter.PlantViewHolder> {

    private List<HashMap<String, String>> items;
    private OnRowClickListener clickListener;
    private Context context;

    public PlantAdapter(List<HashMap<String, String>> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PlantViewHolder holder, final int position) {

        // ID must be present and numeric, or requireNonNull or parseInt throws during binding.
        int id = Integer.parseInt(Objects.requireNonNull(items.get(position).get("ID")));
        String uri = context.getString(R.string.logo_uri);

        // ID 42 resolves to the v_uri prefix followed by "42"; IDs of 300 or more keep the logo
        // resource name.
        if (id < 300) {
            uri = context.getString(R.string.v_uri) + items.get(position).get("ID");
        }

        // A fixed English locale keeps the lower-cased resource name the same in every device
        // language, so getIdentifier finds it.
        uri = uri.toLowerCase(Locale.ENGLISH);
        int resID = context.getResources().getIdentifier(uri , null , context.getPackageName());
        // Clearing first keeps a recycled row from showing the previous plant's image.
        holder.image.setImageDrawable(null);
        holder.image.setImageDrawable(context.getResources().getDrawable(resID , null));

        // For these IDs, the logo set above is the placeholder until the loaded image replaces it.
        if (id >= 300) {
            ImageLoader imageCache = new ImageLoader(context);
            imageCache.loadImage(holder.image, Objects.requireNonNull(items.get(position).get("image")), items.get(position).get("future1"));
        }

        String localName = items.get(position).get("Name");
        String cropName = CropNames.getCropName(id);

        // A non-empty result from CropNames takes priority over the stored name; an empty string
        // falls back to the Name field.
        if (!cropName.equals("")) {
            holder.name.setText(CropNames.getCropName(id));
        } else {
            holder.name.setText(localName);
        }
        // Cleared first so a recycled row shows no old text if the lookup below fails; any
        // exception there is ignored and leaves the field empty.
        holder.sowHarvest.setText((String) null);
        try {
            String month = items.get(position).get("Sowharv");
            holder.sowHarvest.setText(month);
        } catch (Exception e) {
            //do nothing
        }
    }

    @Override
    public PlantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row, parent, false);
        return new PlantViewHolder(v);
    }

    public void setClickListener(OnRowClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    class PlantViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        ImageView image;
        TextView name;
        TextView sowHarvest;
        PlantViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.list_image);
            name = itemView.findViewById(R.id.tvCity);
            sowHarvest = itemView.findViewById(R.id.tvSowharv);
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
