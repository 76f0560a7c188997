/*
 * Lists the strings in quotes as QuotesView cells and reports a tapped one to a QuotesListener.
 * Each cell is created with this adapter as its listener, so a click goes from QuotesView to
 * onQuoteClicked and then to listener.onQuoteSelected. After quotes is changed, the caller has to
 * notify the adapter.
 */
package app.adapter.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.view.QuotesView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class QuotesAdapter extends RecyclerView.Adapter<QuotesAdapter.QuotesViewHolder> implements QuotesView.QuotesViewListener {

    public List<String> quotes = (List) (new ArrayList());
    public QuotesAdapter.QuotesListener listener;

    @Override
    public void onBindViewHolder(QuotesAdapter.QuotesViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final String font = (String) this.quotes.get(position);
        // The whole string is handed to the cell, which keeps it for reporting back when the cell
        // is clicked.
        holder.quotesView.setQuotesItem(font);
    }

    @Override
    public QuotesAdapter.QuotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.quotes_view, parent, false);
        View viewById = view.findViewById(R.id.view_quotes);

        // Throws a NullPointerException naming this lookup if the layout has no view_quotes,
        // before the cast.
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.view_quotes)");

        QuotesView quotesItemViewMvc = (QuotesView) viewById;

        // Set once per created cell; recycling only rebinds the string.
        quotesItemViewMvc.setListener(this);

        return new QuotesAdapter.QuotesViewHolder(quotesItemViewMvc);
    }

    @Override
    public void onQuoteClicked(String fontPath) {
        Intrinsics.checkNotNullParameter(fontPath, "fontPath");

        // The string the cell reported is passed on as is; it is dropped when no listener is set.
        if (this.listener != null) {
            this.listener.onQuoteSelected(fontPath);
        }

    }

    @Override
    public int getItemCount() {
        Collection items = (Collection) this.quotes;

        boolean isEmpty;
        // A null or empty list gives 0; otherwise the size is used, so ten quotes give 10.
        if (items != null && !items.isEmpty()) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        return (!isEmpty ? this.quotes.size() : 0);
    }

    public interface QuotesListener {
        void onQuoteSelected(String quote);
    }

    public static final class QuotesViewHolder extends RecyclerView.ViewHolder {

        public final QuotesView quotesView;

        public QuotesViewHolder(QuotesView quotesItemViewMvc) {
            // The holder's item view is the root of the inflated quotes_view tree.
            super(quotesItemViewMvc.getRootView());
            Intrinsics.checkNotNullParameter(quotesItemViewMvc, "quotesItemViewMvc");

            this.quotesView = quotesItemViewMvc;
        }

    }

}
