package com.solrivo.android.main.activity;

import android.os.Bundle;

import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.utility.Util;

// First-run intro: once shown it counts as seen (k76), and leaving it opens the app again
public class DemoActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Prefs.putBoolean(this, "k76", true);
    }

    // The launcher screen finished itself to show this one, so start it again
    @Override
    public void onBackPressed() {
        Util.restartApp(this);
    }
}
