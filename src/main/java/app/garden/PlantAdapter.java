/*
 * Shows paged plant entries in a RecyclerView. PagedListAdapter diffs incoming pages with a static
 * callback, and PlantViewHolder.bind fills each bound row using the two vegetable lists and the
 * click listener fixed at construction. Each bind also starts a fresh animation, and rows whose
 * item is still null are left unbound.
 */
package app.garden;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.GarbeDor.sowingcalendar.R;

import java.util.List;
import java.util.Objects;

import app.sow.KiposUser;
import app.sow.Vegetable;
import app.sow.VegetableUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlantAdapter extends PagedListAdapter<KiposUser, PlantViewHolder> {

    private final List<Vegetable> vegetables;
    private final List<VegetableUser> vegetablesUser;
    private final Function1<KiposUser, Unit> onClickListener;

    public PlantAdapter(List<Vegetable> vegetables, List<VegetableUser> vegetableUserList, Function1<? super KiposUser, Unit> onClickListener) {
        super(diffCallback);
        this.vegetables = vegetables;
        this.vegetablesUser = vegetableUserList;
        // The wildcard type is narrowed by an unchecked cast, and a listener taking any supertype
        // of KiposUser still accepts each item passed to it.
        this.onClickListener = (Function1<KiposUser, Unit>) onClickListener;
    }

    @Override
    public void onBindViewHolder(PlantViewHolder holder, int position) {
        View view = holder.itemView;
        // The animation is loaded anew for every bind, so each rebinding of a row replays it.
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.rec_anim);
        view.setAnimation(animation);
        KiposUser kiposUser = this.getItem(position);
        // getItem returns null for a placeholder not yet loaded, and the holder then keeps
        // whatever it showed before.
        if (kiposUser != null) {
            holder.bind(kiposUser, vegetables, vegetablesUser, onClickListener);
        }
    }

    @Override
    public PlantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PlantViewHolder.Companion.create(parent);
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so all rows share one view type.
        return super.getItemViewType(position);
    }

    // same item when the ids match, same contents when the items are equal
    private static final DiffUtil.ItemCallback<KiposUser> diffCallback = new DiffUtil.ItemCallback<KiposUser>() {
        @Override
        public boolean areContentsTheSame(KiposUser oldItem, KiposUser newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(KiposUser oldItem, KiposUser newItem) {
            return oldItem.getID_K() == newItem.getID_K();
        }
    };

    public static final class Companion {
        private Companion() {
        }
    }
}
