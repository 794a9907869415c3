package app.torrirel;

import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.DiffUtil;

import b1.w_2;

import com.GarbeDor.sowingcalendar.R;

import app.sow.NearPeopleEntry;

import re.t_2;

/**
 * List adapter for people-near entries. Rows are matched by key, and a click hands the whole entry
 * to the listener.
 */
public final class TorriRelAdapter extends w_2<NearPeopleEntry, TorriRelViewHolder> {

    private final df.l_2<NearPeopleEntry, t_2> clickListener;

    public TorriRelAdapter(df.l_2<? super NearPeopleEntry, t_2> onClickListener) {
        super(DIFF_CALLBACK);
        ef.l_2.e(onClickListener, "onClickListener");
        // The cast only narrows the parameter type. The listener is only ever called with a
        // NearPeopleEntry, through the holder's bind.
        clickListener = (df.l_2<NearPeopleEntry, t_2>) onClickListener;
    }

    @Override
    public void onBindViewHolder(TorriRelViewHolder holder, int position) {
        ef.l_2.e(holder, "holder");
        // A fresh animation instance is loaded on every bind, so holders never share one. A
        // rebound row animates again.
        holder.itemView.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.rec_anim));

        NearPeopleEntry peopleNear = A(position);
        // A null entry is not bound, so the holder keeps the text and click listener from its
        // previous bind.
        if (peopleNear != null) {
            holder.bind(peopleNear, clickListener);
        }
    }

    @Override
    public TorriRelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ef.l_2.e(parent, "parent");
        return TorriRelViewHolder.Companion.create(parent);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public static final class TorriRelAdapterCompanion {
        private TorriRelAdapterCompanion() {

        }

        public TorriRelAdapterCompanion(ef.g_2 marker) {
            this();
        }

    }

    // Entries are the same item when their keys match, and unchanged when fully equal.
    private static final DiffUtil.ItemCallback<NearPeopleEntry> DIFF_CALLBACK;

    static {
        new TorriRelAdapterCompanion(null);
        DIFF_CALLBACK = new DiffUtil.ItemCallback<NearPeopleEntry>() {
            @Override
            public boolean a(NearPeopleEntry oldItem, NearPeopleEntry newItem) {
                ef.l_2.e(oldItem, "oldItem");
                ef.l_2.e(newItem, "newItem");
                return ef.l_2.a(oldItem, newItem);
            }

            @Override
            public boolean b(NearPeopleEntry oldItem, NearPeopleEntry newItem) {
                ef.l_2.e(oldItem, "oldItem");
                ef.l_2.e(newItem, "newItem");
                return ef.l_2.a(oldItem.getKeyPeoplenear(), newItem.getKeyPeoplenear());
            }
        };
    }
}
