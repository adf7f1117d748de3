package app.home;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

// "Edit to Search" in the not-found panel: puts the tagged text back into the search box with the keyboard
class EditSearchClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    EditSearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            EditSearchClickListener.openSearchBox(fragment.searchBox, v.getTag().toString());
        }
    }

    // Focuses the search box, optionally replacing its text (cursor at the end), and shows the keyboard
    static void openSearchBox(EditText box, String text) {
        if (box == null) {
            return;
        }
        if (text != null) {
            box.setText(text);
            box.setSelection(box.getText().length());
        }
        box.requestFocus();
        InputMethodManager imm = (InputMethodManager) box.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(box, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
