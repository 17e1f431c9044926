/*
 * Marker interface extending IInterface, so implementers must supply asBinder.
 */
package app.fragment;

import android.os.IInterface;

public interface BinderInterface extends IInterface {
}
