package com.i.video.recorder;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * The screens' base: an action bar whose Up arrow each screen answers as android.R.id.home.
 */
public class BaseActivity extends AppCompatActivity {

    protected void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
