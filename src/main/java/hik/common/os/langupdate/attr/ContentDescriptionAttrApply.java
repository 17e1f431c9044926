/*
 * Sets the content description on any view and always reports success.
 */
package hik.common.os.langupdate.attr;

import android.view.View;

public class ContentDescriptionAttrApply implements IAttrApply {
    @Override
    public boolean wrapString(View v, String attrName, String strId) {
        v.setContentDescription(strId);
        return true;
    }
}
