/*
 * Mutable holder for two TextView references, a value and a label.
 */
package ezpm.proxychannel;

import android.widget.TextView;

public final class TextViewPair {

    public TextView valueView;

    public TextView labelView;

}
