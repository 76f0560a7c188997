/*
 * Lists the strings in fonts as FontView cells and reports a tapped one to a FontListener. Each
 * cell is created with this adapter as its listener, so a click goes from FontView to
 * onFontClicked and then to listener.onFontSelected. After fonts is changed, the caller has to
 * notify the adapter.
 */
package app.adapter.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.view.FontView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> implements FontView.FontViewListener {

    public List<String> fonts = (List) (new ArrayList());
    public FontAdapter.FontListener listener;

    @Override
    public void onBindViewHolder(FontAdapter.FontViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final String font = (String) this.fonts.get(position);

        holder.fontView.setFontItem(font);
    }

    @Override
    public FontAdapter.FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.font_view, parent, false);
        View viewById = view.findViewById(R.id.view_font);

        // Fails with a NullPointerException naming this lookup if the layout lacks view_font,
        // before the cast can run.
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.view_font)");

        FontView fontItemViewMvc = (FontView) viewById;

        // One registration per created view serves every later rebind of that holder.
        fontItemViewMvc.setListener(this);

        return new FontAdapter.FontViewHolder(fontItemViewMvc);
    }

    @Override
    public void onFontClicked(String fontPath) {
        Intrinsics.checkNotNullParameter(fontPath, "fontPath");

        // No listener set means the click is discarded.
        if (this.listener != null) {
            this.listener.onFontSelected(fontPath);
        }
    }

    @Override
    public int getItemCount() {
        Collection items = (Collection) this.fonts;
        boolean isEmpty;
        // A null or empty list counts as 0 rows; otherwise the size is used, for example five
        // fonts give 5.
        if (items != null && !items.isEmpty()) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        return (!isEmpty ? this.fonts.size() : 0);
    }

    public interface FontListener {
        void onFontSelected(String fontPath);
    }

    public static final class FontViewHolder extends RecyclerView.ViewHolder {

        public final FontView fontView;

        public FontViewHolder(FontView fontItemViewMvc) {
            // The holder's item view is the top of the inflated tree, not the FontView itself.
            super(fontItemViewMvc.getRootView());
            Intrinsics.checkNotNullParameter(fontItemViewMvc, "fontItemViewMvc");

            this.fontView = fontItemViewMvc;
        }

    }
}
