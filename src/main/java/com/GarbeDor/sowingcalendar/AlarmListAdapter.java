/*
 * Shows alarm rows in a RecyclerView, each row backed by a map of string columns such as NAME_A,
 * ACTION_A, ENABLED_A, IS_REP_A and Color. onCreateViewHolder inflates list_row_alarm, and
 * AlarmViewHolder keeps references to its child views. onBindViewHolder copies one map's values
 * into those views and picks a green or grey icon from each flag column. A row tap goes from the
 * holder to the OnRowClickListener set through setOnRowClickListener, together with the row's
 * adapter position.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapter.AlarmViewHolder
        > {

    /**
     * Held as passed in; getItemCount treats a null list as empty.
     */
    private List<HashMap<String, String>> items;
    private OnRowClickListener rowClickListener;

    public AlarmListAdapter(List<HashMap<String, String>> itemsList, Context context) {
        this.items = itemsList;
    }

    @NonNull
    @Override
    public AlarmViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                              int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.list_row_alarm, parent, false);
        return new AlarmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmListAdapter.AlarmViewHolder holder, int
            position) {
        String cityToShow;

        // requireNonNull throws if a row has no NAME_A entry. Names longer than 15 characters are
        // cut, so a 20-character name shows only its first 15.
        cityToShow = Objects.requireNonNull(items.get(position).get("NAME_A"));
        if (cityToShow.length() > 15) cityToShow = cityToShow.substring(0, 15);

        holder.cityView.setText(cityToShow);
        holder.actionsView.setText(items.get(position).get("ACTION_A"));
        holder.vegsView.setText(items.get(position).get("NAME_V"));
        holder.pestView.setText(items.get(position).get("NAME_T"));

        // Each icon is first reset to its grey form because holders are reused for other rows.
        // Without the reset, a recycled row could keep a green icon from a previous alarm.
        holder.enabledView.setImageResource(R.drawable.ic_alarm_on_gainsboro_24dp);
        // Any ENABLED_A value other than "0" counts as enabled.
        if (!Objects.requireNonNull(items.get(position).get("ENABLED_A")).equals("0")) holder.enabledView.setImageResource(R.drawable.ic_alarm_on_forestgreen_24dp);

        // Color must be a decimal int string. It is parsed and used as an ARGB color, and a
        // non-number throws NumberFormatException.
        holder.colorView.setBackgroundColor(Integer.parseInt(Objects.requireNonNull(items.get(position).get("Color"))));

        holder.repeatView.setImageResource(R.drawable.ic_autorenew_gainsboro_24dp);
        // IS_REP_A "0" leaves both repeat icons grey. Any other value makes the repeat icon green,
        // and "2" also makes the repeat-after icon below green.
        if (!Objects.requireNonNull(items.get(position).get("IS_REP_A")).equals("0")) holder.repeatView.setImageResource(R.drawable.ic_autorenew_forestgreen_24dp);

        holder.repeatAfterView.setImageResource(R.drawable.ic_replay_gainsboro);
        if (Objects.requireNonNull(items.get(position).get("IS_REP_A")).equals("2")) holder.repeatAfterView.setImageResource(R.drawable.ic_replay_green);
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    public void setOnRowClickListener(OnRowClickListener listener) {
        this.rowClickListener = listener;
    }


    class AlarmViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        ImageView colorView;
        ImageView enabledView;
        ImageView repeatView;
        ImageView repeatAfterView;
        TextView cityView;
        TextView actionsView;
        TextView vegsView;
        TextView pestView;

        public AlarmViewHolder(View itemView) {
            super(itemView);
            colorView  = itemView.findViewById(R.id.imageColor);
            enabledView = itemView.findViewById(R.id.imageEnabled);
            repeatView = itemView.findViewById(R.id.imageRepeate);
            repeatAfterView = itemView.findViewById(R.id.imageRepeateAfter);
            cityView = itemView.findViewById(R.id.tvCity);
            actionsView = itemView.findViewById(R.id.tvActions);
            vegsView = itemView.findViewById(R.id.tvVegs);
            pestView = itemView.findViewById(R.id.tvPest);
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (rowClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION if the row was removed before
                // the click was handled.
                rowClickListener.onRowClick(v, getAdapterPosition());
            }
        }
    }
}
