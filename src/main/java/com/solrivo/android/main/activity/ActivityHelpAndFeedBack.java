package com.solrivo.android.main.activity;

// Help and feedback screen: shows its title
public class ActivityHelpAndFeedBack extends TitleActivity {
}
