/*
 * Sends a translated text into one slot of a TitleBar. Each shared instance carries a selector,
 * and invoke casts the given view to TitleBar and calls the setter that the selector picks.
 */
package app.ui.binding;

import android.view.View;

import hik.common.os.commonwidget.title.TitleBar;
import hik.common.os.langupdate.IWrapMethod;

/**
 * The four shared setters of the commonwidget TitleBar's language attributes (titleText, leftText,
 * right1Text, right2Text) that LanguageAttrApply's selector 12 registers.
 */
public final class TitleBarTextSetter implements IWrapMethod {
    public static final TitleBarTextSetter TITLE_TEXT = new TitleBarTextSetter(0);
    public static final TitleBarTextSetter LEFT_TEXT = new TitleBarTextSetter(1);
    public static final TitleBarTextSetter RIGHT1_TEXT = new TitleBarTextSetter(2);
    public static final TitleBarTextSetter RIGHT2_TEXT = new TitleBarTextSetter(3);

    /**
     * The private constructor fixes this at 0 to 3, so only the four constants exist.
     */
    public final int selector;

    private TitleBarTextSetter(int selector) {
        this.selector = selector;
    }

    @Override
    public final void invoke(View view, String value) {
        // Any view that is not a TitleBar makes this cast throw a ClassCastException.
        TitleBar titleBar = (TitleBar) view;
        switch (selector) {
            case 0:
                titleBar.setTitleText(value);
                return;
            case 1:
                titleBar.setLeftText(value);
                return;
            case 2:
                titleBar.setRight1Text(value);
                return;
            // Only selector 3 reaches this branch, because the constructor allows no other value.
            default:
                titleBar.setRight2Text(value);
                return;
        }
    }
}
