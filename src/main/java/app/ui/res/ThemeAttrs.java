/*
 * Holds one shared constant, ATTRS, a single-element int array.
 */
package app.ui.res;

public final class ThemeAttrs {
   public static final int[] ATTRS = new int[]{2130968963};
}
