package com.solrivo.android.main.activity;

// Usage graph screen: shows its title
public class GraphActivity extends TitleActivity {
}
