/*
 * A RecyclerView adapter for the dashboard grid. onCreateViewHolder inflates one tile view,
 * onBindViewHolder fills it from the item at that position and resizes it from the matching
 * height, and each holder passes its own taps on to the shared rowClickListener field. The list
 * and array are kept as given, and both are read by adapter position.
 */
package dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.GarbeDor.sowingcalendar.OnRowClickListener;
import com.GarbeDor.sowingcalendar.R;

import java.util.List;

/**
 * Binds the dashboard tiles of a staggered grid. Tile i gets the picture and label of items[i]
 * and the height heights[i] in pixels, so both hold one entry per tile. A tap reports the tile's
 * position to the row click listener.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private final List<MenuItem2> items;
    /**
     * Indexed by adapter position, so a height array shorter than items throws
     * ArrayIndexOutOfBoundsException when binding a tile beyond its end.
     */
    private final int[] heights;
    /**
     * Read when a tap happens, not when a holder is built, so a listener set later also applies to
     * tiles already on screen; while null, taps are ignored.
     */
    private OnRowClickListener rowClickListener;

    public MenuAdapter(List<MenuItem2> items, int[] heights) {
        this.items = items;
        this.heights = heights;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_menu, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        MenuItem2 item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.imageView.setImageResource(item.getImageRes());
        // The height is set on every bind because a recycled view keeps the height of the tile it
        // showed before. For example, a view reused from position 0 for position 3 would keep
        // heights[0] without this step.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = heights[position];
        holder.itemView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid, so onBindViewHolder is never called and never reads the
        // null list.
        return (items != null) ? items.size() : 0;
    }

    public void setOnRowClickListener(OnRowClickListener listener) {
        this.rowClickListener = listener;
    }

    class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        TextView titleView;

        MenuViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.menuImage);
            titleView = itemView.findViewById(R.id.menuTitle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (rowClickListener != null) {
                // While an adapter update is pending, getAdapterPosition can return
                // RecyclerView.NO_POSITION (-1), and the listener receives that value unchanged.
                rowClickListener.onRowClick(v, getAdapterPosition());
            }
        }
    }
}
