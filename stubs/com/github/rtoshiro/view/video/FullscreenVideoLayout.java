// Small replacement for the FullscreenVideoLayout video player, which no registry here serves:
// a black frame that plays the given URI through the platform's MediaPlayer, drawing the video on
// the surface it holds. It has no controls and no full-screen switch.
package com.github.rtoshiro.view.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

public class FullscreenVideoLayout extends FrameLayout implements SurfaceHolder.Callback {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private Activity activity;

    public FullscreenVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        SurfaceView surface = new SurfaceView(context);
        addView(surface);
        surface.getHolder().addCallback(this);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
    }

    /**
     * The activity is only stored, and nothing here reads it.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setVideoURI(Uri videoUri) throws IOException {
        mediaPlayer.setDataSource(getContext(), videoUri);
        mediaPlayer.prepareAsync();
    }

    public void stop() {
        mediaPlayer.stop();
    }

    public void reset() {
        mediaPlayer.reset();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mediaPlayer.setDisplay(null);
    }
}
