package model;

// A group header (types 0-3) followed by groupSize rows; it starts expanded
public class ExpandableItem extends ListItem {
    private final int groupSize;
    private boolean expanded = true;

    public ExpandableItem(int type, String label, int groupSize) {
        super(type, label);
        this.groupSize = groupSize;
    }

    public boolean isExpanded() {
        return expanded;
    }

    // Called on each header tap before the rows are shown or hidden: flips the state to show
    public void toggleExpanded() {
        expanded = !expanded;
    }

    public int getGroupSize() {
        return groupSize;
    }
}
