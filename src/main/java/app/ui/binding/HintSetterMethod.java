/*
 * Writes one string into a single widget property chosen by the selector. LanguageAttrApply hands
 * these out under attribute names. Its indices 0 to 4 form a numbering separate from
 * TextSetterMethod's.
 */
package app.ui.binding;

import android.view.View;

import hik.business.os.convergence.component.widget.ClearEditTextWithWarning;
import hik.business.os.convergence.component.widget.EmptyDataConstraintLayout;
import hik.business.os.convergence.component.widget.LayoutTopWarningTip;
import hik.business.os.convergence.component.widget.PasswordLinearLayout;
import hik.common.os.langupdate.IWrapMethod;

public final class HintSetterMethod implements IWrapMethod {
    public final int selector;

    public HintSetterMethod(int selector) {
        this.selector = selector;
    }

    @Override
    public final void invoke(View view, String value) {
        // Each case downcasts the view, so pairing a selector with the wrong widget throws
        // ClassCastException when invoke runs. Selectors 0 and 1 set hints, 2 and 3 the
        // empty-state content and its description, and any other value sets the
        // LayoutTopWarningTip text.
        switch (selector) {
            case 0:
                ((ClearEditTextWithWarning) view).setHint(value);
                return;
            case 1:
                ((PasswordLinearLayout) view).setHint(value);
                return;
            case 2:
                ((EmptyDataConstraintLayout) view).setEmptyContent(value);
                return;
            case 3:
                ((EmptyDataConstraintLayout) view).setEmptyContentDes(value);
                return;
            default:
                ((LayoutTopWarningTip) view).setTipText(value);
                return;
        }
    }
}
