/*
 * Holds data for one of two uses in a single mutable object. A drawer entry is built with its
 * icon, label and handler, while a quote card starts empty and is filled through setters. Fields
 * that a use does not set keep their defaults, null or 0.
 */
package model;

// Either a drawer entry (icon, label, handler method name) or the quote card's data (name, detail, state, count)
public class ExtraInfo {
    private int icon;
    private String label;
    private String handler;
    private String name;
    private String detail;
    private int state;
    private int count;

    /**
     * Used for the quote card: every field starts null or 0 until set.
     */
    public ExtraInfo() {
    }

    /**
     * Used for a drawer entry: name, detail, state and count keep their defaults.
     */
    public ExtraInfo(int icon, String label, String handler) {
        this.icon = icon;
        this.label = label;
        this.handler = handler;
    }

    /**
     * Icon has no setter, so it is 0 unless set by the three-argument constructor.
     */
    public int getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
