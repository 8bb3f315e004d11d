/*
 * Lists channel names with a check mark on the one currently chosen, where the choice lives in
 * static fields of WebViewFragment. The index given at construction picks one of three selection
 * slots: 0 uses link1, 1 uses link2 and any other value uses the other slot. A tap writes the
 * tapped link and its position into that slot, then redraws all rows so the mark moves.
 */
package com.syvefen.livecrickt1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvefen.livecrickt1.R;
import com.syvefen.livecrickt1.fragment.WebViewFragment;

public class SelectedAdapter extends BaseAdapter {
    /**
     * Parallel to linkList, so name i labels link i. It must hold at least as many entries as
     * linkList, or getView throws ArrayIndexOutOfBoundsException.
     */
    String channelName[];
    private static LayoutInflater inflater = null;
    Context context;
    String[] linkList;
    int index = 0;

    public SelectedAdapter(Context context, String[] linkList, int index, String[] channelName) {
        this.channelName = channelName;
        this.context = context;
        this.linkList = linkList;
        this.index = index;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count comes from linkList, not from channelName.
        return linkList.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView = inflater.inflate(R.layout.selected_custom_list, null);
        holder.tv = (TextView) rowView.findViewById(R.id.textView1);
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        holder.linearLayout = (LinearLayout) rowView.findViewById(R.id.linear_layout);
        holder.tv.setText(channelName[position]);

        // With index 1 and link2Position 3, only row 3 shows check_mark_on and every other row
        // hides its image. No earlier visibility carries over because each row is freshly
        // inflated.
        if (index == 0) {
            if (position == WebViewFragment.link1Position) {
                holder.img.setImageResource(R.drawable.check_mark_on);
            } else {
                holder.img.setVisibility(View.INVISIBLE);
            }
        } else if (index == 1) {
            if (position == WebViewFragment.link2Position) {
                holder.img.setImageResource(R.drawable.check_mark_on);
            } else {
                holder.img.setVisibility(View.INVISIBLE);
            }
        } else {
            if (position == WebViewFragment.otherPosition) {
                holder.img.setImageResource(R.drawable.check_mark_on);
            } else {
                holder.img.setVisibility(View.INVISIBLE);
            }
        }

        // The listener sits on the whole row layout, so a tap anywhere in the row selects it.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index == 0) {
                    WebViewFragment.link1Selected = linkList[position];
                    WebViewFragment.link1Position = position;
                } else if (index == 1) {
                    WebViewFragment.link2Selected = linkList[position];
                    WebViewFragment.link2Position = position;
                } else {
                    WebViewFragment.otherLinkSelected = linkList[position];
                    WebViewFragment.otherPosition = position;
                }
                // Makes the list rebuild its rows and re-read the static positions; without it the
                // old mark stays until the next redraw.
                notifyDataSetChanged();
            }
        });
        return rowView;
    }

    public class Holder {
        TextView tv;
        ImageView img;
        LinearLayout linearLayout;
    }
}
