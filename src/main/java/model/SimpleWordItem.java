package model;

// A word pair as stored in favourites; the meaning may be unknown
public class SimpleWordItem extends StringPair {

    public SimpleWordItem(String word) {
        super(word, null);
    }

    public SimpleWordItem(String word, String meaning) {
        super(word, meaning);
    }
}
