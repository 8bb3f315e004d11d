/*
 * Adapts FootMatchModel objects into fixture rows. Each row shows the home and away names, each
 * side's goals, and the date and status with fixed labels. Each getView call builds a fresh row
 * and a throwaway Holder that only groups the six TextView lookups.
 */
package com.syvefen.livecrickt1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvefen.livecrickt1.R;
import com.syvefen.livecrickt1.container.FootMatchModel;

import java.util.List;

public class FixturesMatchAdapter extends BaseAdapter {
    List<FootMatchModel> footMatchModels;
    Context context;
    /**
     * Shared by all instances and replaced by each constructor call.
     */
    private static LayoutInflater inflater=null;

    public FixturesMatchAdapter(Context context,
                                List<FootMatchModel> footMatchModels) {

        this.footMatchModels = footMatchModels;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return footMatchModels.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives back the position rather than the FootMatchModel.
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
        // A new row is inflated for each position and convertView is ignored.
        rowView = inflater.inflate(R.layout.fixtures_custom_list, null);

        holder.home=(TextView)rowView.findViewById(R.id.home);
        holder.away=(TextView)rowView.findViewById(R.id.away);
        holder.homeGoal=(TextView)rowView.findViewById(R.id.home_goal);
        holder.awayGoal=(TextView)rowView.findViewById(R.id.away_goal);
        holder.date=(TextView)rowView.findViewById(R.id.date);
        holder.status=(TextView)rowView.findViewById(R.id.status);

        holder.home.setText(""+footMatchModels.get(position).getHomeTeams());
        holder.away.setText(""+footMatchModels.get(position).getAwayTeams());
        // The goal counts are ints, and prefixing an empty string passes a String to setText.
        // setText(int) would treat the number as a string resource id instead, so a score of 2 is
        // shown as the text 2.
        holder.homeGoal.setText(""+footMatchModels.get(position).getGoalHomeTeams());
        holder.awayGoal.setText(""+footMatchModels.get(position).getGoalawayTeams());
        // A null date shows as "Date :null".
        holder.date.setText("Date :"+footMatchModels.get(position).getDate());
        holder.status.setText("Status :"+footMatchModels.get(position).getStatus());



        return rowView;
    }

    public class Holder {
        TextView home, away,homeGoal,awayGoal,date,status;

    }
}
