package com.solrivo.android.main.activity;

// Study session screen: shows its title
public class SessionActivity extends TitleActivity {
}
