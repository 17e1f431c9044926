/*
 * Applies a string value to a view of type T for AbstractAttrApply.
 */
package hik.common.os.langupdate;

import android.view.View;

public interface IWrapMethod<T extends View>{
    void invoke(T v, String id);
}
