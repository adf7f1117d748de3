package com.solrivo.android.main.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setTextSize(22);
        titleView.setText(title);
        setContentView(titleView);
    }
}
