/*
 * Empty concrete subclass of Holder; it is the type of Holder.instance.
 */
package app.coil;

public final class HolderImpl extends Holder {
}
