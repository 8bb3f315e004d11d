/*
 * Exercises the home screen under Robolectric against the feed served by FeedHost: splash timing,
 * the offline hand-off, which stream each tab plays, tab colours, the channel pick lists and their
 * check mark, feeds lacking a section, and the inactive-feed notice. Most tests build HomeActivity
 * through home(), which waits for the download and its main-thread result before anything is
 * asserted. Expected streams are read from the same feed JSON, so the tests follow whatever the
 * feed file holds. Tests that need a different feed replace the running server through serve()
 * before building the screen.
 */
package com.syvefen.livecrickt1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvefen.livecrickt1.activity.Deleteclass;
import com.syvefen.livecrickt1.activity.HomeActivity;
import com.syvefen.livecrickt1.activity.NetNotWorking;
import com.syvefen.livecrickt1.activity.SplashActivity;

import example.livefeed.FeedServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class StreamScreenTest extends FeedHost {

    /**
     * Returns the index-th entry of the named array under Result; for example, feedLink("link1",
     * 0) is the first link1 channel. A missing slot or index throws JSONException and fails the
     * test.
     */
    private String feedLink(String slot, int index) throws Exception {
        return new JSONObject(feed).getJSONObject("Result").getJSONArray(slot).getString(index);
    }

    /**
     * Without awaitFeed, the assertions would run before the background download and its callback,
     * while the player is still idle.
     */
    private Activity home() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        awaitFeed();
        return home;
    }

    /**
     * The old server stops first because each FeedServer points the JVM's https proxy at its own
     * tunnel. The new one then takes over that setting, and the teardown in FeedHost stops
     * whichever server is current.
     */
    private void serve(String feed) throws IOException {
        feedServer.stop();
        feedServer = new FeedServer(feed);
    }

    private static void goOffline() {
        // With no active network, NetworkCheck.isNetworkAvailable returns false for every later
        // check in the same test.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void assertTab(Activity home, int id, int text, int background) {
        TextView tab = home.findViewById(id);
        assertEquals(text, tab.getCurrentTextColor());
        // Compares exact colours, and a tab whose background is not a solid ColorDrawable fails
        // with a ClassCastException.
        assertEquals(background, ((ColorDrawable) tab.getBackground()).getColor());
    }

    /** Asserts which of the four tabs is the chosen one: white on txt_background, the others the reverse. */
    private static void assertChosenTab(Activity home, int chosen) {
        int blue = home.getResources().getColor(R.color.txt_background);
        for (int id : new int[]{R.id.link1, R.id.link2, R.id.other_links, R.id.select}) {
            if (id == chosen) {
                assertTab(home, id, Color.WHITE, blue);
            } else {
                assertTab(home, id, blue, Color.WHITE);
            }
        }
    }

    private static void click(Activity home, int id) {
        home.findViewById(id).performClick();
    }

    @Test
    public void splashOpensHomeAfterItsDelay() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Right after setup nothing has been started yet, so the switch to home can only come from
        // the splash's delayed work.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Intent next = awaitStartedActivity(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineHomeOpensNetNotWorkingWhoseButtonOpensHome() throws Exception {
        // Going offline before building the screen makes HomeActivity take its NetNotWorking
        // branch in onCreate.
        goOffline();
        Activity home = home();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NetNotWorking.class.getName(), next.getComponent().getClassName());

        Activity netNotWorking = Robolectric.buildActivity(NetNotWorking.class, next).setup().get();
        // The done button on NetNotWorking must lead back to HomeActivity.
        click(netNotWorking, R.id.done);
        next = shadowOf(netNotWorking).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homePlaysLink1sFirstChannelFromTheFeed() throws Exception {
        home();
        assertEquals(feedLink("link1", 0), playing());
    }

    @Test
    public void homeShowsWhileASlowFeedIsOnItsWay() throws Exception {
        // The gate holds back the server's answer until countDown, so the screen is built and
        // checked while the download is still pending; the server answers anyway after 5 s.
        CountDownLatch gate = new CountDownLatch(1);
        feedServer.stop();
        feedServer = new FeedServer(feed, gate);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The player is created with the video layout before any feed arrives, so it stays IDLE
        // until a link reaches it.
        assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
        gate.countDown();
        awaitFeed();
        assertEquals(feedLink("link1", 0), playing());
    }

    @Test
    public void link2AndOtherTabsPlayTheirChannelAndColourTheTabs() throws Exception {
        Activity home = home();
        click(home, R.id.link2);
        assertEquals(feedLink("link2", 0), playing());
        assertChosenTab(home, R.id.link2);

        click(home, R.id.other_links);
        assertEquals(feedLink("OtherLink", 0), playing());
        assertChosenTab(home, R.id.other_links);
        // Choosing other_links keeps the video area shown and the pick lists hidden, the reverse
        // of the select tab.
        assertEquals(View.VISIBLE, home.findViewById(R.id.link2_video_view).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.selected_view).getVisibility());
    }

    private static boolean checked(ListView list, int row) {
        // A row counts as checked when its imageView1 is visible; building the row anew reads the
        // adapter's current choice.
        return list.getAdapter().getView(row, null, list)
                .findViewById(R.id.imageView1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void selectMovesTheCheckMarkAndLink1PlaysTheChosenChannel() throws Exception {
        Activity home = home();
        click(home, R.id.select);
        assertEquals(View.GONE, home.findViewById(R.id.link2_video_view).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.selected_view).getVisibility());
        assertChosenTab(home, R.id.select);
        ListView link1List = home.findViewById(R.id.selected_link1listview);
        // The served feed must hold three link1 channels, and the first starts checked, matching
        // the stream played on opening.
        assertEquals(3, link1List.getCount());
        assertTrue(checked(link1List, 0));
        assertFalse(checked(link1List, 1));

        // The click goes to a row built outside the list, so it fires only the row's own click
        // listener, and the choice has to be made there.
        link1List.getAdapter().getView(1, null, link1List).performClick();
        assertFalse(checked(link1List, 0));
        assertTrue(checked(link1List, 1));
        click(home, R.id.link1);
        assertEquals(feedLink("link1", 1), playing());
        assertChosenTab(home, R.id.link1);

        // a rebuilt home screen chooses the first channel again, and checks it
        home = home();
        // The rebuilt screen is new, so the select tab has to be opened again before its list can
        // be read.
        click(home, R.id.select);
        assertTrue(checked(home.findViewById(R.id.selected_link1listview), 0));
    }

    @Test
    public void slotsOfOtherLengthsEachFillTheirOwnList() throws Exception {
        JSONObject shorter = new JSONObject(feed);
        // Dropping link2's third entry leaves that slot with two channels while OtherLink keeps
        // its third, so each list has to take its size from its own array.
        shorter.getJSONObject("Result").getJSONArray("link2").remove(2);
        serve(shorter.toString());
        Activity home = home();
        click(home, R.id.select);
        assertEquals(2, ((ListView) home.findViewById(R.id.selected_link2listview)).getCount());
        ListView otherList = home.findViewById(R.id.selected_otherlinklistview);
        // Row 2 now exists in the OtherLink list but not in link2's, so picking it shows the lists
        // are sized separately.
        otherList.getAdapter().getView(2, null, otherList).performClick();
        click(home, R.id.other_links);
        assertEquals(feedLink("OtherLink", 2), playing());
    }

    /**
     * Removes one top-level section from a copy and serves that copy, leaving the field feed,
     * which feedLink reads, intact.
     */
    private void serveWithout(String section) throws Exception {
        JSONObject lacking = new JSONObject(feed);
        lacking.remove(section);
        serve(lacking.toString());
    }

    @Test
    public void feedLackingASectionOpensWithoutCrashing() throws Exception {
        // no Ads: the AdMob path, on opening and on a tab
        serveWithout("Ads");
        Activity home = home();
        assertEquals(feedLink("link1", 0), playing());
        click(home, R.id.link2);
        assertEquals(feedLink("link2", 0), playing());

        // no Check: not active, so the moved notice, with no link
        serveWithout("Check");
        Intent next = shadowOf(home()).getNextStartedActivity();
        assertEquals(Deleteclass.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("playstorelink"));

        // no Result, as after a failed download: the connection toast, nothing plays or opens
        serveWithout("Result");
        // Each home() call here reads whatever feed is served at that moment, so every case in
        // this test sees only its own feed.
        home = home();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // The player stays IDLE because no link ever reached it.
        assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
        assertNull(shadowOf(home).getNextStartedActivity());
        click(home, R.id.select);
        // With no Result, the select tab does nothing and the pick lists stay hidden.
        assertEquals(View.GONE, home.findViewById(R.id.selected_view).getVisibility());
    }

    @Test
    public void offlineTabTapShowsTheToastAndChangesNothing() throws Exception {
        Activity home = home();
        // Going offline only after the feed has arrived tests the check made on each tab tap, not
        // the one at start-up.
        goOffline();
        click(home, R.id.link2);
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // The first stream keeps playing, and link1 stays the chosen tab.
        assertEquals(feedLink("link1", 0), playing());
        assertChosenTab(home, R.id.link1);
    }

    @Test
    public void inactiveFeedOpensDeleteclassWithItsLink() throws Exception {
        // Turning active from "0" to "1" makes the feed inactive. The replace matches only that
        // exact spacing, so the feed file must keep it.
        serve(feed.replace("\"active\": \"0\"", "\"active\": \"1\""));
        Activity home = home();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Deleteclass.class.getName(), next.getComponent().getClassName());

        Activity moved = Robolectric.buildActivity(Deleteclass.class, next).setup().get();
        String link = new JSONObject(feed).getJSONObject("Check").getString("link");
        // Deleteclass shows the Check section's link, received through the intent it was started
        // with.
        assertEquals(link, ((TextView) moved.findViewById(R.id.link)).getText().toString());
    }
}
