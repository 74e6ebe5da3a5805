/*
 * ListView adapter that shows one row per TranslationHistoryEntity, putting its inputText and
 * outputText into a fresh row_translation_history view; the row count and each row's content both
 * come from the same items list.
 */
package app.history;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltevo.englishtogujaratitranslation.R;

import java.util.List;

public final class TranslationHistoryAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * Kept as passed, not copied.
     */
    public List<TranslationHistoryEntity> items;

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0 and getItem returns null, so callers cannot tell rows apart by id
        // or item.
        return 0;
    }

    public TranslationHistoryAdapter(Context context, List<TranslationHistoryEntity> list) {
        Log.d("MYAPP227", "START: TranslationHistoryAdapter");
        this.items = list;
        this.inflater = LayoutInflater.from(context);
        Log.d("MYAPP227", "FINISH: TranslationHistoryAdapter");
    }

    @Override
    public final int getCount() {
        // A null list or any other failure in size() reports 0 rows instead of throwing.
        try {
            return this.items.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; the recycled `convertView` argument is not reused.
        View row = this.inflater.inflate(R.layout.row_translation_history, parent, false);
        TextView inputTextView = row.findViewById(R.id.inputText);
        TextView outputTextView = row.findViewById(R.id.outputText);
        inputTextView.setText(this.items.get(position).inputText);
        outputTextView.setText(this.items.get(position).outputText);
        return row;
    }
}
