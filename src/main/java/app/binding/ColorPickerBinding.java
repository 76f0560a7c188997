/*
 * Holds a ConstraintLayout root together with a holocolorpicker ColorPicker and SVBar, so callers
 * reach both widgets as fields; the constructor stores all three as given.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

public final class ColorPickerBinding {
    public final ConstraintLayout root;
    public final ColorPicker colorPicker;
    public final SVBar svBar;

    public ColorPickerBinding(ConstraintLayout root, ColorPicker colorPicker, SVBar svBar) {
        this.root = root;
        this.colorPicker = colorPicker;
        this.svBar = svBar;
    }
}
