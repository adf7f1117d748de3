package com.solrivo.android.main.activity;

// Quiz screen: shows its title
public class QuizActivity extends TitleActivity {
}
