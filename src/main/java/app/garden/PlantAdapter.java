package app.garden;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.GarbeDor.sowingcalendar.R;

import java.util.List;
import java.util.Objects;

import app.sow.KiposUser;
import app.sow.Vegetable;
import app.sow.VegetableUser;

import re.t_2;

/**
 * Shows the garden plants as KiposUser rows. Rows are matched through diffCallback below.
 */
public final class PlantAdapter extends b1.w_2<KiposUser, PlantViewHolder> {

    private final List<Vegetable> vegetables;
    private final List<VegetableUser> vegetablesUser;
    private final df.l_2<KiposUser, t_2> onClickListener;

    public PlantAdapter(List<Vegetable> vegetables, List<VegetableUser> vegetableUserList, df.l_2<? super KiposUser, t_2> onClickListener) {
        super(diffCallback);
        this.vegetables = vegetables;
        this.vegetablesUser = vegetableUserList;
        // The listener accepts KiposUser or a supertype, so treating it as taking KiposUser holds
        // for every call made with a row's plant.
        this.onClickListener = (df.l_2<KiposUser, t_2>) onClickListener;
    }

    @Override
    public void onBindViewHolder(PlantViewHolder holder, int position) {
        View view = holder.itemView;
        // The animation is loaded and set again on every bind, so a recycled row replays rec_anim
        // too.
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.rec_anim);
        view.setAnimation(animation);
        KiposUser kiposUser = this.A(position);
        // A null item leaves the holder showing whatever it was last bound to.
        if (kiposUser != null) {
            holder.bind(kiposUser, vegetables, vegetablesUser, onClickListener);
        }
    }

    @Override
    public PlantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PlantViewHolder.Companion.create(parent);
    }

    @Override
    public int g(int position) {
        return super.g(position);
    }

    // same item when the ids match, same contents when the items are equal
    private static final DiffUtil.ItemCallback<KiposUser> diffCallback = new DiffUtil.ItemCallback<KiposUser>() {
        @Override
        public boolean a(KiposUser oldItem, KiposUser newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean b(KiposUser oldItem, KiposUser newItem) {
            return oldItem.getID_K() == newItem.getID_K();
        }
    };

    public static final class Companion {
        private Companion() {
        }
    }
}
