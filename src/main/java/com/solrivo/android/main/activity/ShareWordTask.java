package com.solrivo.android.main.activity;

import android.app.Dialog;

import com.solrivo.android.main.utility.Util;

// Fetches the current word and shares it, or shows a message when there is no word
class ShareWordTask implements Runnable {

    final DictionaryActivity dictionary;
    final Dialog dialog;

    // Binds the task to the dictionary activity and the dialog to dismiss
    ShareWordTask(DictionaryActivity dictionary, Dialog dialog) {
        this.dictionary = dictionary;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            // The word is read on the calling thread. All view work is posted to the handler.
            String word = DictionaryActivity.getWordText(dictionary);
            dictionary.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Close the source dialog before opening the share sheet
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    // Share the extracted word or show a message if nothing was extracted
                    if (word != null && !word.isEmpty()) {
                        Util.shareText(dictionary, word);
                    } else {
                        // The message is posted as a separate handler message after this one.
                        dictionary.handler.post(new ToastRunnable(dictionary, "No word to share"));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
