package model;

// A row holding an object, such as a loaded native ad (types 22, 1008)
public class PayloadItem extends BaseItem {
    private Object content;

    public PayloadItem(int type, Object content) {
        super(type);
        this.content = content;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
