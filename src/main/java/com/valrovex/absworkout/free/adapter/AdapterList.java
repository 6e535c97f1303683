/*
 * Fills each row of an exercise list with an ItemAbs: thumbnail, name, repetition count, and up
 * and down arrows that edit the count in place. Views are recycled through a ViewHolder kept in
 * the view's tag. The arrows change the ItemAbs object itself and then call notifyDataSetChanged.
 * The list then rebinds its rows, so the new count appears by going back through getView.
 */
package com.valrovex.absworkout.free.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovex.absworkout.free.R;
import com.valrovex.absworkout.free.item.ItemAbs;

import java.util.List;

public class AdapterList extends ArrayAdapter<ItemAbs> {

    public AdapterList(Context context, int resource, List<ItemAbs> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list, parent, false);

            viewHolder.imThumb = convertView.findViewById(R.id.im_item_list);
            viewHolder.imUp = convertView.findViewById(R.id.im_item_up);
            viewHolder.imDown = convertView.findViewById(R.id.im_item_down);
            viewHolder.tvName = convertView.findViewById(R.id.tv_item_list);
            viewHolder.tvCount = convertView.findViewById(R.id.tv_item_count);
            viewHolder.llCount = convertView.findViewById(R.id.ll_item_count);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ItemAbs itemAbs = getItem(position);
        if (itemAbs != null) {
            viewHolder.imThumb.setImageResource(itemAbs.getImage());
            viewHolder.tvName.setText(itemAbs.getName());
            // Concatenating with an empty string turns the int into text; passing the int alone
            // would make TextView treat it as a string resource id.
            viewHolder.tvCount.setText("" + itemAbs.getCount());

            // The count block stays hidden unless the item asks for it. Both branches are needed
            // because recycled rows keep their last visibility.
            if (itemAbs.isShowCount()) {
                viewHolder.llCount.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llCount.setVisibility(View.GONE);
            }

            // Listeners are set on every bind, replacing those left from the row's previous item,
            // so each arrow edits the item now shown. Up has no upper bound.
            viewHolder.imUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemAbs.setCount(itemAbs.getCount() + 1);
                    notifyDataSetChanged();
                }
            });

            viewHolder.imDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Down stops at 1: a count of 2 becomes 1, and a count of 1 stays 1 with no
                    // refresh.
                    if (itemAbs.getCount() > 1) {
                        itemAbs.setCount(itemAbs.getCount() - 1);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        return convertView;
    }

    private class ViewHolder {
        ImageView imThumb, imUp, imDown;
        TextView tvName, tvCount;
        LinearLayout llCount;
    }
}
