package com.solrivo.android.main.utility;

import android.view.View;

import com.solrivo.android.main.activity.BottomSheetActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

// Speaks searched words, holds a text waiting to be searched (e.g. from voice input) and the
// meaning header's back/forward buttons. It has no Context: the speaking engine is the primary
// engine of the latest live BottomSheetActivity that finished setting it up (PrimaryEngineSetupTask).
public class SpeechController {

    private static SpeechController instance;

    private final List<WeakReference<BottomSheetActivity>> speakers = new ArrayList<>();
    private String pendingText;

    public static synchronized SpeechController getInstance() {
        if (instance == null) {
            instance = new SpeechController();
        }
        return instance;
    }

    // Called each time an activity's primary engine is set up; the latest one speaks
    public synchronized void register(BottomSheetActivity activity) {
        for (int i = speakers.size() - 1; i >= 0; i--) {
            if (speakers.get(i).get() == activity) {
                speakers.remove(i);
            }
        }
        speakers.add(new WeakReference<>(activity));
    }

    // Any thread: the word is spoken on the UI thread of the latest live activity, as its volume button does
    public void speak(final String word) {
        final BottomSheetActivity activity = currentSpeaker();
        if (activity == null || word == null || word.trim().isEmpty()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.speakWithId(word, null);
            }
        });
    }

    // Drops finished or collected activities from the end until a live one is found
    private synchronized BottomSheetActivity currentSpeaker() {
        for (int i = speakers.size() - 1; i >= 0; i--) {
            BottomSheetActivity activity = speakers.get(i).get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
            speakers.remove(i);
        }
        return null;
    }

    // The header is rebound with every meaning; both buttons are offered, and their click
    // listeners walk RecentWords
    public void setButtons(View backward, View forward) {
        if (backward != null) {
            backward.setEnabled(true);
        }
        if (forward != null) {
            forward.setEnabled(true);
        }
    }

    public synchronized boolean isPending() {
        return pendingText != null && !pendingText.trim().isEmpty();
    }

    public synchronized String getPendingText() {
        return pendingText;
    }

    public synchronized void clear() {
        pendingText = null;
    }
}
