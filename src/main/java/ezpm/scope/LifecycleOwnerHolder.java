/*
 * Holds one LifecycleOwner in a field typed as Object and set once at construction.
 */
package ezpm.scope;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOwnerHolder {

    public final Object owner;

    public LifecycleOwnerHolder(LifecycleOwner owner) {
        this.owner = owner;
    }
}
