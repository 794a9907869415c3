/*
 * Shows a paged list of NearPeopleEntry rows. Each row is bound by TorriRelViewHolder and forwards
 * taps to the click function given at construction. The paging library hands loaded items to the
 * adapter, and DIFF_CALLBACK decides which rows are the same item and which changed, so only those
 * rows are rebound.
 */
package app.torrirel;

import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.DiffUtil;

import androidx.paging.PagedListAdapter;

import com.GarbeDor.sowingcalendar.R;

import app.sow.NearPeopleEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TorriRelAdapter extends PagedListAdapter<NearPeopleEntry, TorriRelViewHolder> {

    /**
     * Invoked with the tapped row's entry.
     */
    private final Function1<NearPeopleEntry, Unit> clickListener;

    public TorriRelAdapter(Function1<? super NearPeopleEntry, Unit> onClickListener) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        // The cast only narrows the generic type; here the function is only ever called with
        // NearPeopleEntry values.
        clickListener = (Function1<NearPeopleEntry, Unit>) onClickListener;
    }

    @Override
    public void onBindViewHolder(TorriRelViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Loads and sets the rec_anim animation on every bind, including binds caused by
        // scrolling.
        holder.itemView.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.rec_anim));

        // getItem returns null for a placeholder that has not loaded yet. Such a row is left
        // unbound until its page arrives and the adapter rebinds it.
        NearPeopleEntry peopleNear = getItem(position);
        if (peopleNear != null) {
            holder.bind(peopleNear, clickListener);
        }
    }

    @Override
    public TorriRelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return TorriRelViewHolder.Companion.create(parent);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public static final class TorriRelAdapterCompanion {
        private TorriRelAdapterCompanion() {

        }

        public TorriRelAdapterCompanion(DefaultConstructorMarker marker) {
            this();
        }

    }

    // Entries are the same item when their keys match, and unchanged when fully equal.
    private static final DiffUtil.ItemCallback<NearPeopleEntry> DIFF_CALLBACK;

    static {
        new TorriRelAdapterCompanion(null);
        DIFF_CALLBACK = new DiffUtil.ItemCallback<NearPeopleEntry>() {
            @Override
            public boolean areContentsTheSame(NearPeopleEntry oldItem, NearPeopleEntry newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Intrinsics.areEqual uses equals, so a change that NearPeopleEntry.equals does
                // not see will not rebind the row.
                return Intrinsics.areEqual(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(NearPeopleEntry oldItem, NearPeopleEntry newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Identity is the key object alone, so an entry whose count changed is treated as
                // the same row, updated in place.
                return Intrinsics.areEqual(oldItem.getKeyPeoplenear(), newItem.getKeyPeoplenear());
            }
        };
    }
}
