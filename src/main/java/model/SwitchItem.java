package model;

// A home card whose checked state is the favourite mark the card shows
public class SwitchItem extends WordItem {

    public SwitchItem(int type, String title, String subtitle) {
        super(type, title, subtitle);
    }

    public void setChecked(boolean checked) {
        setFavorite(checked);
    }
}
