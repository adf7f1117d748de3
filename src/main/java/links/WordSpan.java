package links;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// One clickable word of a text: while its listeners run, the widget's tag is the word
public class WordSpan extends ClickableSpan {
    private final String word;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;

    public WordSpan(String word, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        this.word = word;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(View widget) {
        if (clickListener == null)
            return;
        Object tag = widget.getTag();
        widget.setTag(word);
        try {
            clickListener.onClick(widget);
        } finally {
            widget.setTag(tag);
        }
    }

    // Called by TextLinks on a long press; true when the press was consumed
    public boolean onLongClick(View widget) {
        if (longClickListener == null)
            return false;
        Object tag = widget.getTag();
        widget.setTag(word);
        try {
            return longClickListener.onLongClick(widget);
        } finally {
            widget.setTag(tag);
        }
    }

    // Words keep the look of plain text
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
