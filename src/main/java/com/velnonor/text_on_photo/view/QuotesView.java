/*
 * Shows one quote and reports taps with that quote string. The constructor inflates item_quotes
 * into the view, and onFinishInflate finds the text view. setQuotesItem then sets the text and a
 * click handler. It therefore needs an XML-inflated view.
 */
package com.velnonor.text_on_photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velnonor.text_on_photo.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Quote row view. quoteText is null until onFinishInflate, which runs only for XML inflation.
 */
public final class QuotesView extends FrameLayout {
    public TextView quoteText;
    public QuotesViewListener listener;

    public interface QuotesViewListener {
        void onQuoteClicked(String quote);
    }

    public QuotesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // The two-argument inflate attaches item_quotes' views to this view.
        LayoutInflater.from(context).inflate(R.layout.item_quotes, this);
    }

    /**
     * Fails immediately if item_quotes has no txt_quotes_item.
     */
    private final void getReferences() {
        TextView text = findViewById(R.id.txt_quotes_item);
        Intrinsics.checkNotNullExpressionValue(text, "findViewById(R.id.txt_quotes_item)");
        this.quoteText = text;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    /**
     * Shows the quote; a tap hands the same string to the listener.
     */
    public final void setQuotesItem(final String quote) {
        Intrinsics.checkNotNullParameter(quote, "quote");
        this.quoteText.setText(quote);
        // Calling setQuotesItem again replaces the handler, so a recycled row reports its newest
        // quote.
        this.quoteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The listener is read at tap time, so one set later still receives taps.
                if (listener != null) {
                    listener.onQuoteClicked(quote);
                }
            }
        });
    }

    public final void setListener(QuotesViewListener quotesViewListener) {
        this.listener = quotesViewListener;
    }
}
