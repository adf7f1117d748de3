/*
 * Binds each ConversationItem to a conversation_row, with the first text showing lang1 and sent1
 * and the second showing lang2 and sent2, each as "language: sentence". The list is held by
 * reference, so its owner must notify the adapter after changing it.
 */
package app.wordlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.prepurdu.R;

import java.util.List;

import model.ConversationItem;

// Rows of the translation history: each sentence above its translation, with their languages
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.Holder> {

    private final List<ConversationItem> items;
    private final Context context;

    public ConversationAdapter(List<ConversationItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.conversation_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ConversationItem item = items.get(position);
        // For example, lang1 "English" and sent1 "Hello" are shown as "English: Hello".
        holder.first.setText(item.getLang1() + ": " + item.getSent1());
        holder.second.setText(item.getLang2() + ": " + item.getSent2());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView first;
        final TextView second;

        /**
         * Both text views are looked up once here, so binding only sets their text.
         */
        Holder(View view) {
            super(view);
            first = view.findViewById(R.id.conversation_first);
            second = view.findViewById(R.id.conversation_second);
        }
    }
}
