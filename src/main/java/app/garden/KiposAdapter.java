/*
 * Shows paged KiposUser rows in a RecyclerView. Each row is created by KiposViewHolder.FACTORY and
 * bound with two click callbacks and the list of checked ids. A shared DiffUtil callback lets the
 * paging adapter work out which rows were added, removed or changed when a new page list arrives.
 */
package app.garden;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.DiffUtil;

import androidx.paging.PagedListAdapter;

import com.GarbeDor.sowingcalendar.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;

import app.sow.KiposUser;

public final class KiposAdapter extends PagedListAdapter<KiposUser, KiposViewHolder> {

    private static final DiffUtil.ItemCallback<KiposUser> diffCallback;
    private final Function1<KiposUser, Unit> itemClickListener;
    private final Function2<View, KiposUser, Unit> checkBoxClickListener;
    /**
     * This field holds the caller's list itself, not a copy, so ids the caller adds or removes
     * show up the next time a row is bound.
     */
    private final ArrayList<Integer> checkedKipos;

    public KiposAdapter(Function2<? super View, ? super KiposUser, Unit> onItemClickListenerCheckBox,
                        Function1<? super KiposUser, Unit> onClickListener,
                        ArrayList<Integer> checkedKipos) {
        // The static initializer has already run by the time any constructor is called, so
        // diffCallback is set here.
        super(diffCallback);
        this.checkBoxClickListener = (Function2<View, KiposUser, Unit>) onItemClickListenerCheckBox;
        this.itemClickListener = (Function1<KiposUser, Unit>) onClickListener;
        this.checkedKipos = checkedKipos;
    }

    @Override
    public void onBindViewHolder(KiposViewHolder viewHolder, int position) {
        // The animation is loaded and set on every bind, so a row animates each time it is
        // rebound, not only when it is first created.
        Animation anim = AnimationUtils.loadAnimation(viewHolder.itemView.getContext(), R.anim.rec_anim);
        viewHolder.itemView.setAnimation(anim);
        KiposUser kiposUser = this.getItem(position);
        // For a position whose page has not loaded yet, the paging adapter's getItem can return
        // null, and such a row is not bound.
        if (kiposUser != null) {
            viewHolder.bind(kiposUser, this.checkBoxClickListener, this.itemClickListener, this.checkedKipos);
        }
    }

    @Override
    public KiposViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return KiposViewHolder.FACTORY.create(parent);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public static final class Companion {
        private Companion() {

        }
    }

    static {
        new Companion();
        diffCallback = new DiffUtil.ItemCallback<KiposUser>() {
            // Same contents
            @Override
            public boolean areContentsTheSame(KiposUser oldItem, KiposUser newItem) {
                // This check depends on KiposUser's equals. When it finds a difference between two
                // items with the same id, the row is rebound in place.
                return Objects.equals(oldItem, newItem);
            }

            // Same item, compared by id
            @Override
            public boolean areItemsTheSame(KiposUser oldItem, KiposUser newItem) {
                // Rows whose ids match count as the same row, so an edited entry is updated in
                // place instead of being removed and inserted again.
                return oldItem.getID_K() == newItem.getID_K();
            }
        };
    }

}
