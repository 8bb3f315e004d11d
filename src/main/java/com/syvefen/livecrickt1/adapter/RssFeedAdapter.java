/*
 * Turns a list of RssFeedModel items into rows that show only each item's title, one row per list
 * element.
 */
package com.syvefen.livecrickt1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvefen.livecrickt1.R;
import com.syvefen.livecrickt1.container.RssFeedModel;

import java.util.List;

public class RssFeedAdapter extends BaseAdapter {
    List<RssFeedModel> rssFeedModels;
    Context context;
    int[] imageId;
    /**
     * Static and reassigned on each construction, so every instance uses the inflater from the
     * latest context.
     */
    private static LayoutInflater inflater=null;

    public RssFeedAdapter(Context context,
                         List<RssFeedModel> rssFeedModels) {
        this.rssFeedModels = rssFeedModels;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return rssFeedModels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, so getItem does not reach the model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Holder holder = new Holder();
        View rowView;
        // Every call inflates a fresh row, and convertView is not recycled.
        rowView = inflater.inflate(R.layout.rssfeed_custom_list, null);

        holder.textView = (TextView) rowView.findViewById(R.id.textView1);


        // Because of the string concatenation, a null title appears as the text null.
        holder.textView.setText("" + rssFeedModels.get(position).getTitle());


        return rowView;
    }

    public class Holder {
        TextView textView;
    }

}
