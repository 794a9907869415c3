/*
 * Binds garden rows, each a map of string fields, into cards that show a plant name, an image, a
 * sow date, and germination and harvest dates with progress bars. Each bind reads the row's own
 * map by position. It picks a bundled drawable or a cached image by the ID_V_K value. It then
 * passes ten parsed integer fields to SortingRepository's buildProgressLabels and spreads the
 * returned string array over the texts and bars. Taps go through the view holder to the listener
 * set with setClickListener, if there is one.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GarbeDor.sowingcalendar.Common.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class GardenAdapter extends RecyclerView.Adapter<GardenAdapter.GardenViewHolder> {

    /**
     * Rows, looked up by position; a null list counts as empty in getItemCount.
     */
    private List<HashMap<String, String>> items;
    private OnRowClickListener clickListener;
    private Context context;
    /**
     * Created once per adapter and reused for every bind to work out the date labels and bar
     * values.
     */
    private SowingRepository calculator;

    public GardenAdapter(List<HashMap<String, String>> items, Context context) {
        this.items = items;
        this.context = context;
        calculator = new SowingRepository(context);
    }

    @Override
    public void onBindViewHolder(GardenViewHolder holder, int position) {
        String plantName =  (items.get(position).get("NAME_K"));
        // Names longer than 26 characters are cut, so a 30-character name keeps only its first 26
        // characters; a missing NAME_K throws NullPointerException.
        plantName = (Objects.requireNonNull(plantName).length() > 26) ? plantName.substring(0,26) : plantName;
        holder.plantName.setText(plantName);

        String uri = context.getString(R.string.logo_uri);
        // ID_V_K must be present and numeric, otherwise requireNonNull or parseInt throws while
        // binding.
        int v_id = Integer.parseInt(Objects.requireNonNull(items.get(position).get("ID_V_K")));
        // IDs below 300 map to a bundled drawable named from v_uri plus the ID, so ID 42 resolves
        // to v_uri followed by "42"; other IDs keep the logo resource and get an image load below.
        if (v_id < 300) {
            uri = context.getString(R.string.v_uri) + items.get(position).get("ID_V_K");
        }

        // Lower-casing with a fixed English locale keeps the resource name the same whatever the
        // device language, which getIdentifier needs to find it.
        uri=uri.toLowerCase(Locale.ENGLISH);
        int resID = context.getResources().getIdentifier(uri , null , context.getPackageName());
        Drawable drawable = context.getResources().getDrawable(resID , null);
        holder.image.setImageDrawable(drawable);

        // For IDs of 300 and up, the logo set above stays as a placeholder while ImageLoader fills
        // the view from the row's image and future1 values.
        if (Integer.parseInt(Objects.requireNonNull(items.get(position).get("ID_V_K"))) >= 300) {
            ImageLoader imageCache = new ImageLoader(context);
            imageCache.loadImage(holder.image, Objects.requireNonNull(items.get(position).get("image")), items.get(position).get("future1"));
        }

        // Every one of these ten keys must hold an integer string, or the bind throws.
        String[] result = calculator.buildProgressLabels(
                Integer.parseInt(Objects.requireNonNull(items.get(position).get("FIT_TRAN_K"))),
                Integer.parseInt(Objects.requireNonNull(items.get(position).get("FIT_DATE_K"))),
                Integer.parseInt(Objects.requireNonNull(items.get(position).get("BlossomD"))),
                Integer.parseInt(Objects.requireNonNull(items.get(position).get("BlossomD2"))),
                Integer.parseInt(Objects.requireNonNull(items.get(position).get("PR_ANTH_DATE_K"))),
                Integer.parseInt(Objects.requireNonNull(items.get(position).get("DtoMat"))),
                Integer.parseInt(Objects.requireNonNull(items.get(position).get("DtoMat2"))),
                Integer.parseInt(Objects.requireNonNull(items.get(position).get("DtoMatTran"))),
                Integer.parseInt(Objects.requireNonNull(items.get(position).get("DtoMatTran2"))),
                Integer.parseInt(Objects.requireNonNull(items.get(position).get("PR_SILOGI_DATE_K"))));

        // The result array must have at least nine entries: 0 to 2 are date texts, and 3 to 8 are
        // the integer strings for the max, progress and secondary progress of the two bars.
        holder.sowDate.setText(result[0]);
        holder.germinationDate.setText(result[1]);
        // Bars are made non-clickable so taps fall through to the row's click handler.
        holder.germinationBar.setClickable(false);
        holder.germinationBar.setMax(Integer.parseInt(result[3]));
        holder.germinationBar.setProgress(Integer.parseInt(result[4]));
        holder.germinationBar.setSecondaryProgress(Integer.parseInt(result[5]));
        holder.harvestDate.setText(result[2]);
        holder.harvestBar.setClickable(false);
        holder.harvestBar.setMax(Integer.parseInt(result[6]));
        holder.harvestBar.setProgress(Integer.parseInt(result[7]));
        holder.harvestBar.setSecondaryProgress(Integer.parseInt(result[8]));
    }

    @Override
    public GardenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_garden, parent, false);
        return new GardenViewHolder(v);
    }

    public void setClickListener(OnRowClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    class GardenViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView plantName;
        TextView sowDate;
        TextView germinationDate;
        TextView harvestDate;
        ImageView image;
        ProgressBar germinationBar;
        ProgressBar harvestBar;
        public GardenViewHolder(View itemView) {
            super(itemView);
            plantName = itemView.findViewById(R.id.tvPlantName);
            sowDate = itemView.findViewById(R.id.tvSeedStartedAt);
            germinationDate = itemView.findViewById(R.id.tvGermination);
            harvestDate = itemView.findViewById(R.id.tvHarvest);
            image = itemView.findViewById(R.id.list_image);
            germinationBar = itemView.findViewById(R.id.prGerminationBar);
            harvestBar = itemView.findViewById(R.id.prHarvestBar);
            // The tag is the row view itself.
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION (-1) if the row was removed before the tap was
            // handled, and the listener gets that value as it is.
            if (clickListener != null) clickListener.onRowClick(v, getAdapterPosition());
        }

    }
}
