/*
 * Checks that each of the three list adapters turns a list of models into rows whose TextViews
 * show the model's fields. For each position it asks the adapter for a freshly built row and reads
 * its views by id. Every test builds its own adapter from a two-item list, so the positions
 * checked are 0 and 1.
 */
package com.syvefen.livecrickt1;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvefen.livecrickt1.adapter.CricketMatchAdapter;
import com.syvefen.livecrickt1.adapter.FixturesMatchAdapter;
import com.syvefen.livecrickt1.adapter.RssFeedAdapter;
import com.syvefen.livecrickt1.container.CricketMatchModel;
import com.syvefen.livecrickt1.container.FootMatchModel;
import com.syvefen.livecrickt1.container.RssFeedModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    /**
     * The Robolectric application context is enough for the adapters to inflate their row layouts.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(BaseAdapter adapter, int position) {
        // A null convertView makes the adapter build a new row on every call, so each check reads
        // a row made only for that position, with no recycled state from another.
        return adapter.getView(position, null, null);
    }

    @Test
    public void cricketRowsShowBothTeams() {
        CricketMatchAdapter adapter = new CricketMatchAdapter(context, Arrays.asList(
                new CricketMatchModel("India", "Pakistan"), new CricketMatchModel("England", "Australia")));
        assertEquals(2, adapter.getCount());
        // Each row is fetched anew for each field, so team1 and team2 are read from two separately
        // built rows of the same position.
        assertEquals("India", text(row(adapter, 0), R.id.team1));
        assertEquals("Pakistan", text(row(adapter, 0), R.id.team2));
        assertEquals("England", text(row(adapter, 1), R.id.team1));
        assertEquals("Australia", text(row(adapter, 1), R.id.team2));
    }

    @Test
    public void fixtureRowsShowTeamsGoalsDateAndStatus() {
        FixturesMatchAdapter adapter = new FixturesMatchAdapter(context, Arrays.asList(
                new FootMatchModel("Arsenal", "Chelsea", 2, 1, "2026-12-01", "FINISHED", 14, false, true, false),
                new FootMatchModel("Leeds", "Fulham", 0, 0, "2026-12-20", "SCHEDULED", 17, false, false, true)));
        assertEquals(2, adapter.getCount());
        View first = row(adapter, 0);
        assertEquals("Arsenal", text(first, R.id.home));
        assertEquals("Chelsea", text(first, R.id.away));
        // The goal counts are given as ints, 2 and 1, and must appear in the row as the text "2"
        // and "1".
        assertEquals("2", text(first, R.id.home_goal));
        assertEquals("1", text(first, R.id.away_goal));
        // The date and status rows carry a label with no space after the colon, so the expected
        // text is the label directly followed by the raw value.
        assertEquals("Date :2026-12-01", text(first, R.id.date));
        assertEquals("Status :FINISHED", text(first, R.id.status));
        // The second row is checked as well, on team and status, to show that each row follows its
        // own model and not the first one.
        View second = row(adapter, 1);
        assertEquals("Leeds", text(second, R.id.home));
        assertEquals("Status :SCHEDULED", text(second, R.id.status));
    }

    @Test
    public void rssRowsShowTheTitle() {
        RssFeedAdapter adapter = new RssFeedAdapter(context, Arrays.asList(
                new RssFeedModel("Rain delays the final"), new RssFeedModel("Record chase")));
        assertEquals(2, adapter.getCount());
        // Each RSS row shows only the title, in textView1.
        assertEquals("Rain delays the final", text(row(adapter, 0), R.id.textView1));
        assertEquals("Record chase", text(row(adapter, 1), R.id.textView1));
    }
}
