package com.solrivo.android.main.activity;

// Our other apps screen: shows its title
public class ActivityOurApps extends TitleActivity {
}
