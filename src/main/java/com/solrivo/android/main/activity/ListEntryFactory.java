package com.solrivo.android.main.activity;

import model.ExtraInfo;

import java.util.ArrayList;

// Creates a new ExtraInfo entry and appends it to the supplied list
public final class ListEntryFactory {

    // Builds an info entry and appends it to the given list
    public static void addItem(int id, String text1, String text2, ArrayList list) {
        ExtraInfo info = new ExtraInfo(id, text1, text2);
        // The raw list type accepts any ArrayList; the add is unchecked.
        list.add(info);
    }
}
