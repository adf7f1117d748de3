package com.solrivo.android.main.appmgr.activity;

import com.solrivo.android.main.activity.TitleActivity;

// Manage all apps screen: shows its title
public class APPManaagerActivity extends TitleActivity {
}
