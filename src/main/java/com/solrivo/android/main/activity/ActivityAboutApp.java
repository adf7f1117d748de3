package com.solrivo.android.main.activity;

// About screen: shows its title
public class ActivityAboutApp extends TitleActivity {
}
