package com.solrivo.android.main.activity;

// Quotes screen: shows its title
public class QuotesActivity extends TitleActivity {
}
