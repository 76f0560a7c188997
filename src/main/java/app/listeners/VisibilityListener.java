/*
 * Receives enabled and collapsed state changes for a view.
 */
package app.listeners;

public interface VisibilityListener {
    void setEnabled(boolean enabled);
    void setCollapsed(boolean collapsed);
}
