package com.syvefen.livecrickt1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import example.livefeed.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The host side of a run: serves the feed stand-in and lets the platform's MediaPlayer take any
 * stream, keeping hold of the player that the screen made.
 */
public abstract class FeedHost {
    protected String feed;
    protected FeedServer feedServer;
    protected ShadowMediaPlayer player;

    @Before
    public void serveFeed() throws IOException {
        feed = FeedServer.readFeedFile();
        feedServer = new FeedServer(feed);
        // Every source counts as a 60 s stream with no preparation delay, so prepareAsync
        // completes once the main looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // This keeps the last player made. Tests that read player rely on the screen having made
        // one.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
    }

    @After
    public void stopFeed() throws IOException {
        // This restores the proxy properties and the TLS default so they don't reach the next
        // test.
        feedServer.stop();
    }

    /** Lets the screen's feed download end, within 8 s, and its answer reach the main thread. */
    protected static void awaitFeed() throws Exception {
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this empty task ends only after
        // the AsyncTasks queued before it.
        FutureTask<Void> afterDownload = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(afterDownload);
        afterDownload.get(8, TimeUnit.SECONDS);
        // Then onPostExecute and anything else posted to the main thread runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stream that the player has started. */
    protected String playing() {
        // Main-thread work runs first, so a prepare started by a click has reached STARTED.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        return player.getSourceUri().toString();
    }

    /** What the activity starts from another thread, such as the splash's timer, within 8 s. */
    protected static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        Intent next = null;
        // Polls every 100 ms for up to 8000 ms, and a null after that fails the assertion below.
        for (int waited = 0; next == null && waited < 8000; waited += 100) {
            Thread.sleep(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }
}
