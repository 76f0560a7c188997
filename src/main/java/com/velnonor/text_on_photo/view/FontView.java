/*
 * Shows one font entry by setting the text to the font file's base name and the typeface to that
 * asset. It also reports taps with the full asset path. Inflation adds item_font's views as
 * children, and onFinishInflate then finds the text view. setFontItem therefore needs an
 * XML-inflated view.
 */
package com.velnonor.text_on_photo.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.click.FontViewBase;
import app.data.prefs.AppPreferences;

import com.velnonor.text_on_photo.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Font row view: the font's file name drawn in that font. fontText is null until onFinishInflate,
 * which runs only for XML inflation.
 */
public final class FontView extends FontViewBase {
    public AppPreferences prefs;
    public TextView fontText;
    public FontViewListener listener;

    public interface FontViewListener {
        void onFontClicked(String fontPath);
    }

    public FontView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // The two-argument inflate attaches item_font's views to this view.
        LayoutInflater.from(context).inflate(R.layout.item_font, this);
    }

    /**
     * Fails immediately if item_font has no txt_font_item, rather than leaving fontText null.
     */
    private final void getReferences() {
        TextView text = findViewById(R.id.txt_font_item);
        Intrinsics.checkNotNullExpressionValue(text, "findViewById(R.id.txt_font_item)");
        this.fontText = text;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    /**
     * fontPath is an asset path such as "fonts/DejaVuSans.ttf"; a tap hands it to the listener.
     */
    public final void setFontItem(final String fontPath) {
        Intrinsics.checkNotNullParameter(fontPath, "fontPath");
        // With no slash, lastIndexOf gives -1, so the substring starts at 0 and keeps the whole
        // name.
        String name = fontPath.substring(fontPath.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // Example: "fonts/DejaVuSans.ttf" becomes "DejaVuSans"; a name like ".ttf" has its dot at
        // 0 and stays whole.
        this.fontText.setText(dot > 0 ? name.substring(0, dot) : name);
        this.fontText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
        this.fontText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The listener is read at tap time, so one set after setFontItem still receives
                // taps.
                if (listener != null) {
                    listener.onFontClicked(fontPath);
                }
            }
        });
    }

    /**
     * Passing null silences taps without removing the click handler.
     */
    public final void setListener(FontViewListener fontViewListener) {
        this.listener = fontViewListener;
    }
}
