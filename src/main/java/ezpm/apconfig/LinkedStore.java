/*
 * Abstract base holding one public, insertion-ordered map that subclasses create and share.
 */
package ezpm.apconfig;

import java.util.LinkedHashMap;

public abstract class LinkedStore {
    public LinkedHashMap map;
}
