/*
 * Names the touch states an editing gesture can be in.
 */
package app.ui.edit;

public enum TouchMode {
    NONE,
    ICON,
    CLICK,
    TOUCH_DOWN,
    ZOOM_WITH_TWO_FINGER
}
