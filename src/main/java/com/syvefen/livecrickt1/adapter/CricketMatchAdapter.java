/*
 * Adapts a list of CricketMatchModel objects for an AdapterView, making one row per model that
 * shows its two team names. The list is held by reference, so getCount and getView read whatever
 * it holds at call time, and the owner calls notifyDataSetChanged after changing it.
 */
package com.syvefen.livecrickt1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvefen.livecrickt1.R;
import com.syvefen.livecrickt1.container.CricketMatchModel;

import java.util.List;

public class CricketMatchAdapter extends BaseAdapter {
    List<CricketMatchModel> cricketMatchModels;
    Context context;
    /**
     * Static, so every instance shares one inflater, and each constructor call replaces it with
     * one from the newest context.
     */
    private static LayoutInflater inflater=null;

    public CricketMatchAdapter(Context context,
                               List<CricketMatchModel> cricketMatchModels) {

        this.cricketMatchModels = cricketMatchModels;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return cricketMatchModels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the model at that position.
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
        // A new row is inflated on every call and convertView is never reused; with a null parent
        // the layout's root layout params are not applied.
        rowView = inflater.inflate(R.layout.cricket_custom_list, null);

        holder.team1=(TextView)rowView.findViewById(R.id.team1);
        holder.team2=(TextView)rowView.findViewById(R.id.team2);

        // Concatenating with an empty string turns a null team name into the text null.
        holder.team1.setText(""+cricketMatchModels.get(position).getTeam1());
        holder.team2.setText(""+cricketMatchModels.get(position).getTeam2());




        return rowView;
    }

    public class Holder {
       TextView team1;
        TextView team2;

    }
}
