/*
 * Fills each row of a list with one ItemDay, drawn as a card with a day label, a progress ring and
 * a done mark. Rows are recycled: the first bind of a view inflates the layout and caches its
 * child views in a ViewHolder stored as the view's tag, and later binds read that tag back. Each
 * bind restyles the whole row from the item, because a recycled view still carries the previous
 * item's colors, text and visibility.
 */
package com.valrovex.absworkout.free.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import com.valrovex.absworkout.free.R;
import com.valrovex.absworkout.free.item.ItemDay;

import java.util.List;

public class AdapterDay extends ArrayAdapter<ItemDay> {

    public AdapterDay(Context context, int resource, List<ItemDay> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A fresh view has its children looked up once, and a recycled view reuses them through
        // the tag, so the holder and the tag are set together here.
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_day, parent, false);

            viewHolder.circleProgressView = convertView.findViewById(R.id.circleView);
            viewHolder.cvBg = convertView.findViewById(R.id.cv_day);
            viewHolder.imDone = convertView.findViewById(R.id.im_item_done);
            viewHolder.tvDay = convertView.findViewById(R.id.tv_item_day);

            // The ring only displays progress; with seek mode off, touching it does not change its
            // value.
            viewHolder.circleProgressView.setSeekModeEnabled(false);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ItemDay itemDay = getItem(position);
        // For a null item the row is returned unchanged, so a recycled view keeps the last item's
        // content.
        if (itemDay != null) {
            // Rest days and workout days swap the same two colors between background and
            // foreground. Both branches set all six colors so that nothing carries over from a
            // recycled row.
            if (itemDay.isRelax()) {
                viewHolder.cvBg.setCardBackgroundColor(Color.parseColor("#2094ca"));
                viewHolder.tvDay.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.imDone.setColorFilter(Color.parseColor("#ffffff"));
                viewHolder.circleProgressView.setBarColor(Color.parseColor("#ffffff"));
                viewHolder.circleProgressView.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.circleProgressView.setUnitColor(Color.parseColor("#ffffff"));
            } else {
                viewHolder.cvBg.setCardBackgroundColor(Color.parseColor("#ffffff"));
                viewHolder.tvDay.setTextColor(Color.parseColor("#2094ca"));
                viewHolder.imDone.setColorFilter(Color.parseColor("#2094ca"));
                viewHolder.circleProgressView.setBarColor(Color.parseColor("#2094ca"));
                viewHolder.circleProgressView.setTextColor(Color.parseColor("#2094ca"));
                viewHolder.circleProgressView.setUnitColor(Color.parseColor("#2094ca"));
            }

            // The label comes from the row position, not the item: position 0 reads DAY 1 and
            // position 3 reads DAY 4.
            viewHolder.tvDay.setText("DAY " + (position + 1));

            // done is treated as a percentage, and 100 or more shows the mark. The else branch is
            // needed to hide the mark again on a recycled row.
            if (itemDay.getDone() >= 100) {
                viewHolder.imDone.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imDone.setVisibility(View.GONE);
            }

            viewHolder.circleProgressView.setValue(itemDay.getDone());
        }
        return convertView;
    }

    private class ViewHolder {
        CircleProgressView circleProgressView;
        ImageView imDone;
        CardView cvBg;
        TextView tvDay;
    }
}
