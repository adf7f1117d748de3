package model;

// The "history of the day" entry: name is the event, detail the day stamp it was picked for, source its source
public class DailyWord {
    private String name;
    private String detail;
    private String source;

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
