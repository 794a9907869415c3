package app.garden;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.DiffUtil;

import b1.w_2;

import com.GarbeDor.sowingcalendar.R;

import df.l_2;
import df.p_2;

import java.util.ArrayList;
import java.util.Objects;

import re.t_2;

import app.sow.KiposUser;

/**
 * Adapter for KiposUser rows. List updates are diffed with diffCallback, so rows are rebound only
 * when their item changes.
 */
public final class KiposAdapter extends w_2<KiposUser, KiposViewHolder> {

    private static final DiffUtil.ItemCallback<KiposUser> diffCallback;
    private final l_2<KiposUser, t_2> itemClickListener;
    private final p_2<View, KiposUser, t_2> checkBoxClickListener;
    /**
     * Kept by reference and read on every bind, so changes made by the owner show up once a row is
     * rebound.
     */
    private final ArrayList<Integer> checkedKipos;

    public KiposAdapter(p_2<? super View, ? super KiposUser, t_2> onItemClickListenerCheckBox,
                        l_2<? super KiposUser, t_2> onClickListener,
                        ArrayList<Integer> checkedKipos) {
        super(diffCallback);
        this.checkBoxClickListener = (p_2<View, KiposUser, t_2>) onItemClickListenerCheckBox;
        this.itemClickListener = (l_2<KiposUser, t_2>) onClickListener;
        this.checkedKipos = checkedKipos;
    }

    @Override
    public void p(KiposViewHolder viewHolder, int position) {
        // A new animation is loaded on every bind, so it replays each time a recycled row is
        // rebound.
        Animation anim = AnimationUtils.loadAnimation(viewHolder.itemView.getContext(), R.anim.rec_anim);
        viewHolder.itemView.setAnimation(anim);
        KiposUser kiposUser = this.A(position);
        // When A returns null, the holder is not bound and keeps whatever it showed before.
        if (kiposUser != null) {
            viewHolder.bind(kiposUser, this.checkBoxClickListener, this.itemClickListener, this.checkedKipos);
        }
    }

    @Override
    public KiposViewHolder r(ViewGroup parent, int viewType) {
        return KiposViewHolder.FACTORY.create(parent);
    }

    @Override
    public int g(int position) {
        return super.g(position);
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
            public boolean a(KiposUser oldItem, KiposUser newItem) {
                // Null-safe comparison. Rows count as unchanged only as far as KiposUser.equals
                // says they are equal.
                return Objects.equals(oldItem, newItem);
            }

            // Same item, compared by id
            @Override
            public boolean b(KiposUser oldItem, KiposUser newItem) {
                return oldItem.getID_K() == newItem.getID_K();
            }
        };
    }

}
