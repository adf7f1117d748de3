package com.solrivo.android.main.activity;

import model.ExtraInfo;

import java.util.List;

// Creates a new ExtraInfo entry and appends it to the supplied list
public final class ListEntryFactory {

    // Builds an info entry and appends it to the given list
    public static void addItem(int id, String text1, String text2, List list) {
        ExtraInfo info = new ExtraInfo(id, text1, text2);
        // The raw list type accepts any List; the add is unchecked.
        list.add(info);
    }
}
