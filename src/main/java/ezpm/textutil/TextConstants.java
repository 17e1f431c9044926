/*
 * Holds two shared static values: the comma and semicolon separator characters and one raw
 * HashMap.
 */
package ezpm.textutil;

import java.util.HashMap;

public abstract class TextConstants {
   public static final char[] separators = {',', ';'};
   public static final HashMap cache = new HashMap();
}
