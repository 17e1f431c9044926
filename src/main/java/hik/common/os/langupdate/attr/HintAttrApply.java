/*
 * Sets the hint of a TextView or any subclass to the replacement; other views are left unchanged
 * and return false.
 */
package hik.common.os.langupdate.attr;

import android.view.View;
import android.widget.TextView;

public class HintAttrApply implements IAttrApply {
    @Override
    public boolean wrapString(View v, String attrName, String strId) {
        if(v instanceof TextView){
            ((TextView) v).setHint(strId);
            return true;
        }
        return false;
    }
}
