/*
 * Full-screen list of quote strings. onCreateDialog wires quotesAdapter into the RecyclerView,
 * gives it the quotes list and registers the dialog as its listener. A tapped quote goes to
 * listener3, and then the dialog closes. The quotes survive re-creation through the fragment
 * arguments, and onStart stretches the window to fill the screen.
 */
package app.textpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.velnonor.text_on_photo.R;

import app.adapter.item.QuotesAdapter;

import java.util.ArrayList;
import java.util.List;

public final class QuotesDialog extends HiltQuotesDialogBase implements QuotesAdapter.QuotesListener {
    /**
     * Shared by reference with the adapter once onCreateDialog runs.
     */
    public List<String> quotes;
    public QuotesAdapter quotesAdapter;
    public QuotesDialog.QuoteListener listener3;

    @Override
    public void onQuoteSelected(String quotesPath) {
        QuotesDialog.QuoteListener listener = this.listener3;
        if (listener != null) {
            listener.onQuoteSelected(quotesPath);
        }

        this.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context dialogContext = this.requireContext();
        final CustomDialog dialog = new CustomDialog(dialogContext, R.layout.dialog_quotes_picker);
        View view = dialog.findViewById(R.id.toolbar);
        MaterialToolbar toolbar = (MaterialToolbar) view;
        view = dialog.findViewById(R.id.recyclerView_quotes_id);
        RecyclerView quoteRecycler = (RecyclerView) view;
        QuotesAdapter adapter = this.quotesAdapter;

        quoteRecycler.setAdapter(adapter);
        quoteRecycler.setHasFixedSize(true);
        // Toolbar navigation closes the dialog through the fragment's own dismiss.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                QuotesDialog.this.dismiss();
            }
        });
        adapter = this.quotesAdapter;

        // quotesAdapter must be non-null by now. The same list object is handed over, not a copy.
        adapter.quotes = this.quotes;
        adapter.notifyDataSetChanged();
        adapter = this.quotesAdapter;

        adapter.listener = this;
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // -1 is MATCH_PARENT, so the window fills the screen in both directions. This is done
            // in onStart, once the dialog exists.
            window.setLayout(-1, -1);
        }

    }

    /**
     * Used by the fragment manager on re-creation. quotes stays null until onCreate reads the
     * arguments.
     */
    public QuotesDialog() {
    }

    public QuotesDialog(List<String> quotes) {
        super();
        this.quotes = quotes;
        Bundle arguments = new Bundle();
        // The list is copied into an ArrayList, the type the bundle stores. A null list throws
        // here.
        arguments.putStringArrayList("quotes", new ArrayList<>(quotes));
        setArguments(arguments);
    }

    // The fragment manager re-creates this dialog through the empty constructor and hands the
    // arguments back; only then is the list not yet set.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (quotes == null) {
            quotes = requireArguments().getStringArrayList("quotes");
        }
    }

    public interface QuoteListener {
        void onQuoteSelected(String quote);
    }
}
