// Stand-in for another app's screen: Bill Farmer's text editor (org.billthefarmer.editor.Editor); it shows its title.
package org.billthefarmer.editor;

import com.solrivo.android.main.activity.TitleActivity;

public class Editor extends TitleActivity {
}
