package com.solrivo.android.main.activity;

// Change history / FAQ screen: shows the title it is given
public class WhatsNewActivity extends TitleActivity {
}
