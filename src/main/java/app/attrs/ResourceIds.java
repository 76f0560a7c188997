/*
 * Holds two fixed int arrays of resource ids: five attribute ids and six style ids.
 */
package app.attrs;

public final class ResourceIds {
    public static final int[] attrIds = {2130968652, 2130968653, 2130968654, 2130968655, 2130968656};
    public static final int[] styleIds = {2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789};
}
