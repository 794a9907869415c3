/*
 * Holds one list row's plant-name and sow-action-count views, looked up once when the holder is
 * created. ViewHolderFactory.create inflates list_near_veg_row for a parent. bind fills both texts
 * from a NearPeopleEntry and sends the row's click to the given function along with that entry.
 */
package app.torrirel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GarbeDor.sowingcalendar.R;

import app.sow.NearPeopleEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TorriRelViewHolder extends RecyclerView.ViewHolder {

    /**
     * Factory used by TorriRelAdapter.onCreateViewHolder.
     */
    public static final ViewHolderFactory Companion = new ViewHolderFactory(null);

    private final TextView vegetableName;

    private final TextView actionCount;

    public TorriRelViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        itemView.getContext();
        View findViewById = itemView.findViewById(R.id.tvVegetable);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tvVegetable)");
        vegetableName = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.tvActionNumber);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tvActionNumber)");
        actionCount = (TextView) findViewById2;
    }

    public final void bind(NearPeopleEntry peoplenear,
                           Function1<? super NearPeopleEntry, Unit> onClickListener) {
        Intrinsics.checkNotNullParameter(peoplenear, "peoplenear");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        // The plant name comes from the entry's key, the same key the adapter's diff uses to
        // identify rows.
        vegetableName.setText(peoplenear.getKeyPeoplenear().getKeyPlant());

        // For example, an entry with getIplant() of 12 shows "(12 sow actions for this plant)".
        actionCount.setText("(" + peoplenear.getIplant() + " sow actions for this plant)");
        // Each bind replaces the previous listener, so a recycled row reports the entry it
        // currently shows.
        itemView.setOnClickListener(view -> onItemClicked(onClickListener, peoplenear, view));
    }

    public static final class ViewHolderFactory {
        private ViewHolderFactory() {
        }

        public ViewHolderFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final TorriRelViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Passing parent gives the row its layout params, and attachToRoot false leaves
            // attaching to the RecyclerView.
            View view = inflater.inflate(R.layout.list_near_veg_row, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new TorriRelViewHolder(view);
        }

    }

    /**
     * Target of the row's click lambda; it hands the bound entry to the listener and ignores the
     * clicked view.
     */
    private static void onItemClicked(Function1 onClickListener, NearPeopleEntry peoplenear, View it) {
        Intrinsics.checkNotNullParameter(onClickListener, "$onClickListener");
        Intrinsics.checkNotNullParameter(peoplenear, "$peoplenear");
        onClickListener.invoke(peoplenear);
    }
}
