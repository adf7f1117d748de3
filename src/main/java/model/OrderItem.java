package model;

// One row of the search-result order list: its title and its index in the title list
public class OrderItem {
    private final String title;
    private final int position;

    public OrderItem(String title, int position) {
        this.title = title;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }
}
