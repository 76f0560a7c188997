/*
 * Injection entry point that the Hilt base uses to fill a TextStrokeFragment's members.
 */
package app.text.stroke;

public interface StrokeSeekBarInjector {
    void inject(TextStrokeFragment fragment);
}
