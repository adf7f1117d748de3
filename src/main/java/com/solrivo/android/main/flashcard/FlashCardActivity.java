package com.solrivo.android.main.flashcard;

import com.solrivo.android.main.activity.TitleActivity;

// Flash cards screen: shows its title
public class FlashCardActivity extends TitleActivity {
}
