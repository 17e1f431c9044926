/*
 * Sets a TextView's autofill hints to the replacement string, only on API 26 and later.
 */
package hik.common.os.langupdate.attr;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

public class AutoFillHintsAttrApply implements IAttrApply{
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean wrapString(View v, String attrName, String strId) {
        // Older devices skip the call and get false.
        if(v instanceof TextView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            ((TextView) v).setAutofillHints(strId);
            return true;
        }
        return false;
    }
}
