// Stand-in for another app's screen: the 2048 game (com.game.tpcstld.GameActivity2048); it shows its title.
package com.game.tpcstld;

import com.solrivo.android.main.activity.TitleActivity;

public class GameActivity2048 extends TitleActivity {
}
