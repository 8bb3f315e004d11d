/*
 * Screen whose single button opens HomeActivity.
 */
package com.syvefen.livecrickt1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.syvefen.livecrickt1.R;

public class NetNotWorking extends AppCompatActivity {
    Button Home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_not_working);

        Home = (Button) findViewById(R.id.done);
        Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here, so it stays on the back stack beneath
                // HomeActivity and Back can return to it.
                Intent i = new Intent( getApplicationContext(), HomeActivity.class);
                startActivity(i);
            }
        });
    }
}
