/*
 * Builds the whole screen in code as a single padded TextView, with no layout file. The title
 * screens that add nothing of their own inherit this onCreate unchanged.
 */
package com.solrivo.android.main.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solrivo.android.main.utility.Util;

// A plain screen that shows its title: the "title" extra, else the activity's label
public class TitleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title == null)
            title = String.valueOf(getTitle());
        setTitle(title);
        TextView titleView = new TextView(this);
        // The 16 is converted to pixels by Util.toPixelsInt with the screen's resources, and the
        // same value is used for all four sides.
        int pad = Util.toPixelsInt(getResources(), 16);
        titleView.setPadding(pad, pad, pad, pad);
        // A single-argument setTextSize reads 22 as scaled pixels.
        titleView.setTextSize(22);
        titleView.setText(title);
        setContentView(titleView);
    }
}
