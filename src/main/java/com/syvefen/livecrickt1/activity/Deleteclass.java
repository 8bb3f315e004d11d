/*
 * Shows the text passed in the intent extra "playstorelink" in the link TextView. If the extra is
 * absent, getStringExtra yields null and the view gets null.
 */
package com.syvefen.livecrickt1.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.syvefen.livecrickt1.R;

public class Deleteclass extends AppCompatActivity {
    TextView check;
    String link;
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.deletecml );
        check = (TextView) findViewById ( R.id.link );
        link = getIntent().getStringExtra ( "playstorelink" );
        check.setText ( link );
    }
}
