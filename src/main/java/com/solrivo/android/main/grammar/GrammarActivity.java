package com.solrivo.android.main.grammar;

import com.solrivo.android.main.activity.TitleActivity;

// Basic grammar screen: shows its title
public class GrammarActivity extends TitleActivity {
}
