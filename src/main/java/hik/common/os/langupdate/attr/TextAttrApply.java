/*
 * Replaces the text of a TextView or any subclass, and returns false for any other view.
 */
package hik.common.os.langupdate.attr;

import android.view.View;
import android.widget.TextView;

public class TextAttrApply implements IAttrApply{
    @Override
    public boolean wrapString(View v, String attrName, String newValue) {
        if(v instanceof TextView){
            ((TextView) v).setText(newValue);
            return true;
        }
        return false;
    }
}
