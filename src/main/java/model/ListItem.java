package model;

// A row with two texts: subtitle is the main (English) line, title the second (Bangla or info) line
public class ListItem extends BaseItem {
    protected String title;
    protected String subtitle;

    // One text shown as both title and subtitle
    public ListItem(int type, String text) {
        this(type, text, text);
    }

    public ListItem(int type, String title, String subtitle) {
        super(type);
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    // Turns the row into another type with a new text (Show More / Show Less)
    public void setTypeAndTitle(int type, String text) {
        this.type = type;
        this.title = text;
        this.subtitle = text;
    }
}
