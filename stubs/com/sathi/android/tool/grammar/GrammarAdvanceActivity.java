// Stand-in for another app's screen: the advanced grammar tool (com.sathi.android.tool.grammar.GrammarAdvanceActivity); it shows its title.
package com.sathi.android.tool.grammar;

import com.solrivo.android.main.activity.TitleActivity;

public class GrammarAdvanceActivity extends TitleActivity {
}
