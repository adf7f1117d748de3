package model;

// Base of every row of the word list: it carries the row's view type
public abstract class BaseItem {
    protected int type;

    public BaseItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
