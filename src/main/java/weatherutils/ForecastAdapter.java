/*
 * A ListView adapter. getView reuses the row that ListView offers and inflates a new one only when
 * none is offered. It then writes the four strings of the map at that position into the row.
 */
package weatherutils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.GarbeDor.sowingcalendar.R;

import java.util.HashMap;
import java.util.List;

/**
 * One row per forecast day for the weather screen's ListView, from maps with the keys "day",
 * "description", "min" and "max". A null list shows no rows.
 */
public class ForecastAdapter extends BaseAdapter {
    private final Context context;
    private final List<HashMap<String, String>> items;

    public ForecastAdapter(Context context, List<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // This does not check for a null list. With a null list getCount returns 0, so ListView
        // never asks for an item.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row has all four texts overwritten below, so no text from the previous day is
        // left behind.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.list_row_forecast, parent, false);
        }
        // A key missing from the map gives null, which leaves that TextView empty.
        HashMap<String, String> item = items.get(position);
        ((TextView) row.findViewById(R.id.forecastDay)).setText(item.get("day"));
        ((TextView) row.findViewById(R.id.forecastDescription)).setText(item.get("description"));
        ((TextView) row.findViewById(R.id.forecastMin)).setText(item.get("min"));
        ((TextView) row.findViewById(R.id.forecastMax)).setText(item.get("max"));
        return row;
    }
}
