/*
 * One numbered sense of a word, with its definition, examples and synonym and antonym lists.
 */
package model;

import java.util.List;

// One sense of a word (types 15-18): subtitle is the definition, title the "::"-separated examples
public class ExampleItem extends ListItem {
    private final int numbering;
    private final List<String> synonyms;
    private final List<String> antonyms;

    public ExampleItem(int type, int numbering, String definition, String examples,
                       List<String> synonyms, List<String> antonyms) {
        // ListItem takes the title first, so the examples become the title and the definition the
        // subtitle.
        super(type, examples, definition);
        this.numbering = numbering;
        this.synonyms = synonyms;
        this.antonyms = antonyms;
    }

    /**
     * The sense's number as given to the constructor.
     */
    public int getNumbering() {
        return numbering;
    }

    public List<String> getSynonyms() {
        return synonyms;
    }

    public List<String> getAntonyms() {
        return antonyms;
    }
}
