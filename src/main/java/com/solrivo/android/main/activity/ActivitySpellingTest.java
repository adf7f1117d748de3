package com.solrivo.android.main.activity;

// Spell Checker screen: shows its title
public class ActivitySpellingTest extends TitleActivity {
}
