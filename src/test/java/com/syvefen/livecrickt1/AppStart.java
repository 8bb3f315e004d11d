/*
 * Runs the launcher path under Robolectric without asserting anything. It waits for the splash to
 * start its next screen and builds that screen from the same intent. Once the feed has arrived, it
 * prints the playing stream and the four tab labels and writes the whole window as a PNG. The feed
 * server and the player capture come from FeedHost, whose setup runs before start.
 */
package com.syvefen.livecrickt1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.syvefen.livecrickt1.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command, not a test: runs the app from its launcher with the feed stand-in,
 * follows the splash into the home screen, prints what it shows and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends FeedHost {
    @Test
    public void start() throws Exception {
        // setup takes the splash through create, start and resume, which begins its delay before
        // the next screen.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = awaitStartedActivity(splash);
        System.out.println("Splash opened " + next.getComponent().getShortClassName());

        // The next screen is loaded by the class name in the intent, so whatever the splash opens
        // is what gets shown.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(screen, next).setup().get();
        awaitFeed();
        System.out.println("Player plays: " + playing());
        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int id : new int[]{R.id.link1, R.id.link2, R.id.other_links, R.id.select}) {
            tabs.append(" [").append(((TextView) home.findViewById(id)).getText()).append(']');
        }
        System.out.println(tabs);

        // The decor view covers the whole window, and its size after setup sizes the bitmap;
        // native graphics mode makes draw produce real pixels.
        View screenView = home.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(),
                Bitmap.Config.ARGB_8888);
        screenView.draw(new Canvas(picture));
        // The target directory must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/home.png");
    }
}
