/*
 * Holds one list row made of a checkbox and a name label. On each bind it sets the check state
 * from the shared list of checked ids and attaches click handlers for the row's current user. The
 * static Factory inflates the row layout.
 */
package app.garden;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GarbeDor.sowingcalendar.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.Unit;

import app.sow.KiposUser;

public final class KiposViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    private final android.widget.CheckBox checkBox;
    private final android.widget.TextView nameView;
    public static final Factory FACTORY;

    public KiposViewHolder(View itemView) {
        super(itemView);
        itemView.getContext();
        // The views are looked up once for each holder, not on every bind.
        View view = itemView.findViewById(R.id.checkBox);
        this.checkBox = (CheckBox) view;
        view = itemView.findViewById(R.id.tvName);
        this.nameView = (TextView) view;
    }

    private static final void notifyCheckBoxClick(Function2 onItemClickListenerCheckBox, KiposUser kiposUser, View view) {
        onItemClickListenerCheckBox.invoke(view, kiposUser);
    }

    private static final void notifyRowClick(Function1 onClickListener, KiposUser kiposUser, View view) {
        onClickListener.invoke(kiposUser);
    }

    public final void bind(KiposUser kiposUser, Function2<? super View, ? super KiposUser, Unit> onItemClickListenerCheckBox, Function1<? super KiposUser, Unit> onClickListener, ArrayList<Integer> checkedKipos) {
        // Holders are recycled, so the check state is reset first. Without this, a row that was
        // checked earlier would stay checked for a new user.
        this.checkBox.setChecked(false);
        // The id is boxed and compared with equals. For example, with checkedKipos [3, 7] a user
        // with id 7 is shown checked and one with id 5 unchecked.
        if (checkedKipos.contains(kiposUser.getID_K())) {
            this.checkBox.setChecked(true);
        }

        this.nameView.setText(kiposUser.getNAME_K());
        // The listeners are replaced on every bind so they refer to this bind's user. The checkbox
        // handler passes the clicked view and the user, while the row handler passes only the
        // user.
        this.checkBox.setOnClickListener((view) -> {
            notifyCheckBoxClick(onItemClickListenerCheckBox, kiposUser, view);
        });
        this.itemView.setOnClickListener((view) -> {
            notifyRowClick(onClickListener, kiposUser, view);
        });
    }

    public static final class Factory {
        public final KiposViewHolder create(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row to its parent itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_generic_entries, parent, false);
            Object factory = KiposViewHolder.FACTORY;
            return new KiposViewHolder(view);
        }

        private Factory() {}
    }

    static {
        FACTORY = new Factory();
    }
}
