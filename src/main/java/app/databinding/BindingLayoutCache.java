/*
 * Holds one static, initially empty map from string keys to integer values.
 */
package app.databinding;

import java.util.HashMap;

public abstract class BindingLayoutCache {
    public final static HashMap<String, Integer> cache = new HashMap<>(0);
}
