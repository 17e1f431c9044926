/*
 * Declares an empty public class with no fields or methods.
 */
package hik.common.os.hcc.imageloader.util;

public class CommonUtils {
}
