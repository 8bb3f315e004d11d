// Stand-in for the support library's AppCompatActivity, which no registry here serves: the
// activity base that the app's screens extend, on support-v4's FragmentActivity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Unlike the support library's class, this one has no AppCompat theme check and no action bar.
 */
public class AppCompatActivity extends FragmentActivity {
}
