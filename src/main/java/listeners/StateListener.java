package listeners;

// Progress of a word search in the meaning list
public interface StateListener {
    // The search started (main thread)
    void onStart();

    // Nothing was found for the word, which is null when the list was only cleared (main thread)
    void onError(String searchedWord);

    // The result is shown and stored in the history (worker thread)
    void onDone();
}
