package com.solrivo.android.main.activity;

// Word Finder game screen: shows its title
public class ActivityWordMatching extends TitleActivity {
}
