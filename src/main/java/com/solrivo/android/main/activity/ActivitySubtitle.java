package com.solrivo.android.main.activity;

// Subtitle translator screen: shows its title
public class ActivitySubtitle extends TitleActivity {
}
