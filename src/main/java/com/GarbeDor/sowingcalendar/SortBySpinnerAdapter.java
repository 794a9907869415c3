/*
 * Supplies spinner rows made of an icon and a label taken from two parallel arrays at the same
 * index. The row count comes from the icons array, so labels must be at least as long, or getView
 * throws ArrayIndexOutOfBoundsException.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class SortBySpinnerAdapter extends BaseAdapter {
    int [] icons;
    String [] labels;
    LayoutInflater inflter;
  public SortBySpinnerAdapter(Context applicationContext, int [] icons, String [] labels) {
    this.icons = icons;
    this.labels = labels;
    inflter = (LayoutInflater.from(applicationContext));
  }

  @Override
  public int getCount() {
    return icons.length;
  }

  /**
   * Items carry no data object; callers must work with the selected position.
   */
  @Override
  public Object getItem(int position) {
    return null;
  }

  /**
   * Every row reports id 0, so ids cannot tell rows apart.
   */
  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A new row is inflated on every call and any recycled convertView is ignored.
    convertView = inflter.inflate(R.layout.spinner_sortby, null);
    ImageView icon = (ImageView) convertView.findViewById(R.id.imageView);
    TextView label = (TextView) convertView.findViewById(R.id.textView);
    icon.setImageResource(icons[position]);
    label.setText(labels[position]);
    return convertView;
  }

}
