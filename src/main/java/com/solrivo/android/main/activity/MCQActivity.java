package com.solrivo.android.main.activity;

// Multiple-choice questions screen: shows its title
public class MCQActivity extends TitleActivity {
}
