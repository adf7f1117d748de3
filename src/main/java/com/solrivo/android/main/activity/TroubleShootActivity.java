package com.solrivo.android.main.activity;

// Troubleshoot screen: shows its title
public class TroubleShootActivity extends TitleActivity {
}
