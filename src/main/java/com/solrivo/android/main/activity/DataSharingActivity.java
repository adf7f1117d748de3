package com.solrivo.android.main.activity;

// Direct share data screen: shows its title
public class DataSharingActivity extends TitleActivity {
}
