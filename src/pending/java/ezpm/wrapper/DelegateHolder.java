/*
 * Holds one MessageEvent set at construction, with no other behaviour.
 */
package ezpm.wrapper;

public final class DelegateHolder {
    public final MessageEvent delegate;

    public DelegateHolder(MessageEvent delegate) {
        this.delegate = delegate;
    }
}
