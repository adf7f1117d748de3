/*
 * Holds the display texts of a dictionary entry or home card, plus optional fields set after
 * construction and a favourite flag.
 */
package model;

// A dictionary entry (type 4) or a home card (1001, 1003, 1007): title is the meaning, subtitle the current word
public class WordItem extends ListItem {
    private String headword;
    private String pronunciation;
    private String otherMeaning;
    private String partOfSpeech;
    private String customValue;
    /**
     * Volatile, so a favourite change made on one thread, including SwitchItem.setChecked, is seen
     * by others.
     */
    private volatile boolean favorite;

    /**
     * Headword, pronunciation, other meaning, part of speech and custom value start null and
     * favorite starts false.
     */
    public WordItem(int type, String title, String subtitle) {
        super(type, title, subtitle);
    }

    public String getHeadword() {
        return headword;
    }

    public void setHeadword(String headword) {
        this.headword = headword;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getOtherMeaning() {
        return otherMeaning;
    }

    public void setOtherMeaning(String otherMeaning) {
        this.otherMeaning = otherMeaning;
    }

    public String getPartOfSpeech() {
        return partOfSpeech;
    }

    public void setPartOfSpeech(String partOfSpeech) {
        this.partOfSpeech = partOfSpeech;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
