package model;

// A translation export: the title heading the exported text
public class DataExport {
    private final String title;

    public DataExport(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
