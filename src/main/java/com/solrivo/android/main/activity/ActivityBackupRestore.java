package com.solrivo.android.main.activity;

// Backup and restore screen: shows its title
public class ActivityBackupRestore extends TitleActivity {
}
