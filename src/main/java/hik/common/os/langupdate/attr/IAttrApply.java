/*
 * Package-private handler that applies one replacement string to a view and reports whether it
 * applied.
 */
package hik.common.os.langupdate.attr;

import android.view.View;

interface IAttrApply {
     boolean wrapString( View v, String attrName,  String strId);
}
