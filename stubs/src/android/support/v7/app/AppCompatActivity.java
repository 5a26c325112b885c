// Stand-in for android.support.v7.app.AppCompatActivity (appcompat-v7, not served): the served
// support-v4 r7 FragmentActivity, which gives getSupportFragmentManager().
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Has no setSupportActionBar or getSupportActionBar, unlike the real AppCompatActivity.
 */
public class AppCompatActivity extends FragmentActivity {
}
