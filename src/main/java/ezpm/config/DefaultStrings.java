/*
 * Holds one public, non-final static String named empty, set to a zero-length string.
 */
package ezpm.config;

public abstract class DefaultStrings {

    public static String empty = "";

}
