/*
 * Injection entry point that the Hilt base uses to fill a TextStyleFragment's members.
 */
package app.text.style;

public interface TextStrokeInjector {

  void inject(TextStyleFragment fragment);
}
