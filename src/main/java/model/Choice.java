package model;

// One option of a quiz and whether the user ticked it
public class Choice {
    private final String text;
    private boolean checked;

    public Choice(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
