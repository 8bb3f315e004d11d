/*
 * Shows the app's main screen only when a network is connected: when offline it opens
 * NetNotWorking and closes itself before any layout is set, and when online it shows its layout
 * and places a WebViewFragment in home_container.
 */
package com.syvefen.livecrickt1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvefen.livecrickt1.R;
import com.syvefen.livecrickt1.container.NetworkCheck;
import com.syvefen.livecrickt1.fragment.WebViewFragment;

/**
 * Home screen holding the live-stream screen, or NetNotWorking when there is no network.
 */
public class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!NetworkCheck.isNetworkAvailable(this)) {
            startActivity(new Intent(getApplicationContext(), NetNotWorking.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_home);
        // On recreation the fragment manager restores the earlier fragment itself, so adding
        // another here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_container, new WebViewFragment()).commit();
        }
    }
}
