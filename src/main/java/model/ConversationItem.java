/*
 * An immutable pair of translated sentences, each with its language tag: lang1 goes with sent1 and
 * lang2 with sent2.
 */
package model;

// One translated sentence pair with the language of each side
public class ConversationItem {
    private final String lang1;
    private final String sent1;
    private final String lang2;
    private final String sent2;

    /**
     * Values are stored as given, null included.
     */
    public ConversationItem(String lang1, String sent1, String lang2, String sent2) {
        this.lang1 = lang1;
        this.sent1 = sent1;
        this.lang2 = lang2;
        this.sent2 = sent2;
    }

    public String getLang1() {
        return lang1;
    }

    public String getSent1() {
        return sent1;
    }

    public String getLang2() {
        return lang2;
    }

    public String getSent2() {
        return sent2;
    }
}
