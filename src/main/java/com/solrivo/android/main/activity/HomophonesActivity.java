package com.solrivo.android.main.activity;

// Homophones / Homonyms screen: shows the title it is given
public class HomophonesActivity extends TitleActivity {
}
