package app.torrirel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GarbeDor.sowingcalendar.R;

import app.sow.NearPeopleEntry;

import re.t_2;

/**
 * Row showing a plant name and how many sow actions it has.
 */
public final class TorriRelViewHolder extends RecyclerView.ViewHolder {

    public static final ViewHolderFactory Companion = new ViewHolderFactory(null);

    private final TextView vegetableName;

    private final TextView actionCount;

    public TorriRelViewHolder(View itemView) {
        super(itemView);
        ef.l_2.e(itemView, "itemView");
        itemView.getContext();
        View findViewById = itemView.findViewById(R.id.tvVegetable);
        ef.l_2.d(findViewById, "itemView.findViewById(R.id.tvVegetable)");
        // The row layout must contain TextViews with these ids, or the cast and the lookup fail
        // here.
        vegetableName = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.tvActionNumber);
        ef.l_2.d(findViewById2, "itemView.findViewById(R.id.tvActionNumber)");
        actionCount = (TextView) findViewById2;
    }

    public final void bind(NearPeopleEntry peoplenear,
                           df.l_2<? super NearPeopleEntry, t_2> onClickListener) {
        ef.l_2.e(peoplenear, "peoplenear");
        ef.l_2.e(onClickListener, "onClickListener");
        // The plant name comes from the entry's key, the same key the adapter uses to match rows.
        vegetableName.setText(peoplenear.getKeyPeoplenear().getKeyPlant());

        // For example, an iplant of 5 shows "(5 sow actions for this plant)".
        actionCount.setText("(" + peoplenear.getIplant() + " sow actions for this plant)");
        // A new listener replaces the old one on every bind, so a recycled row reports the entry
        // currently shown.
        itemView.setOnClickListener(view -> onItemClicked(onClickListener, peoplenear, view));
    }

    public static final class ViewHolderFactory {
        private ViewHolderFactory() {
        }

        public ViewHolderFactory(ef.g_2 marker) {
            this();
        }

        public final TorriRelViewHolder create(ViewGroup parent) {
            ef.l_2.e(parent, "parent");
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Passing the parent applies the row's layout params, and false leaves attaching to
            // the RecyclerView.
            View view = inflater.inflate(R.layout.list_near_veg_row, parent, false);
            ef.l_2.d(view, "view");
            return new TorriRelViewHolder(view);
        }

    }

    private static void onItemClicked(df.l_2 onClickListener, NearPeopleEntry peoplenear, View it) {
        ef.l_2.e(onClickListener, "$onClickListener");
        ef.l_2.e(peoplenear, "$peoplenear");
        onClickListener.o(peoplenear);
    }
}
