package com.syvefen.livecrickt1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvefen.livecrickt1.R;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {

    /**
     * Milliseconds the splash stays up before HomeActivity opens: 4000 ms is 4 seconds.
     */
    private final int DELAY_FOR_OPENING_LANDING_ACTIVITY = 4000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startLandingActivity();
    }

    private void startLandingActivity() {

        // The task runs on the Timer's background thread, not the main thread; the Timer is only
        // cancelled by the task, so leaving early still launches HomeActivity once the delay ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                startActivity(new Intent(getApplication(), HomeActivity.class));
                // Finishing removes the splash from the back stack so Back from home does not
                // return here.
                finish();
            }
        }, DELAY_FOR_OPENING_LANDING_ACTIVITY);
    }
}
