/*
 * An immutable word and meaning pair; SimpleWordItem passes a null meaning when it is unknown.
 */
package model;

// A word and its meaning
public class StringPair {
    private final String word;
    private final String meaning;

    public StringPair(String word, String meaning) {
        this.word = word;
        this.meaning = meaning;
    }

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }
}
