/*
 * Writes one string into a single widget property picked by the selector fixed at construction.
 * LanguageAttrApply stores these setters under attribute names. Each case downcasts the View to
 * the widget that index expects, so a mismatched pairing throws ClassCastException only when
 * invoke runs, not at construction. Selectors 0 through 28 are explicit, and every other value
 * falls through to CommonItem's content text.
 */
package app.ui.binding;

import android.view.View;

import hik.business.os.convergence.component.widget.AddDeviceItemView;
import hik.business.os.convergence.component.widget.CommonItem;
import hik.business.os.convergence.component.widget.CommonTitle;
import hik.business.os.convergence.component.widget.CustomTextInputLayout;
import hik.business.os.convergence.component.widget.DialogSelectItem;
import hik.business.os.convergence.component.widget.InfoItemView;
import hik.business.os.convergence.component.widget.ScanActionButton;
import hik.business.os.convergence.component.widget.SimpleInputItemView;
import hik.business.os.convergence.component.widget.SimpleTitleBar;
import hik.business.os.convergence.component.widget.UpgradeItem;
import hik.common.os.commonwidget.dialog.FeedbackItemView;
import hik.common.os.commonwidget.edittext.PowerfulEditText;
import hik.common.os.langupdate.IWrapMethod;
import hik.common.os.videoplayer.widget.ProgressButton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TextSetterMethod implements IWrapMethod {
    public final int selector;

    public TextSetterMethod(int selector) {
        this.selector = selector;
    }

    @Override
    public final void invoke(View view, String value) {
        // Consecutive indices mostly share a widget. For example, 15, 16 and 17 all cast to
        // SimpleInputItemView for title, subtitle and hint title, matching table 8 in
        // LanguageAttrApply.
        switch (selector) {
            case 0:
                ((SimpleTitleBar) view).setTitle(value);
                return;
            case 1:
                ((SimpleTitleBar) view).setLeftTitleContent(value);
                return;
            // Cases 2 and 3 cast to two different LoadingButton classes from separate packages,
            // hence the fully qualified names; exchanging the indices makes the cast fail.
            case 2:
                ((hik.business.os.convergence.component.widget.LoadingButton) view).setText(value);
                return;
            case 3:
                ((hik.common.os.commonwidget.btn.LoadingButton) view).setText(value);
                return;
            case 4:
                ((AddDeviceItemView) view).setTitle(value);
                return;
            case 5:
                ((AddDeviceItemView) view).setSubTitle(value);
                return;
            case 6:
                ((UpgradeItem) view).setText(value);
                return;
            case 7:
                ((UpgradeItem) view).setLabel(value);
                return;
            case 8:
                ((CustomTextInputLayout) view).setErrorMessage(value);
                return;
            case 9:
                ((CustomTextInputLayout) view).setFocusHint(value);
                return;
            case 10:
                ((InfoItemView) view).setTitle(value);
                return;
            case 11:
                ((InfoItemView) view).setSubtitle(value);
                return;
            case 12:
                ((ScanActionButton) view).setText(value);
                return;
            case 13:
                ((DialogSelectItem) view).setTitle(value);
                return;
            case 14:
                ((DialogSelectItem) view).setSubtitle(value);
                return;
            case 15:
                ((SimpleInputItemView) view).setTitle(value);
                return;
            case 16:
                ((SimpleInputItemView) view).setSubTitle(value);
                return;
            case 17:
                ((SimpleInputItemView) view).setHintTitle(value);
                return;
            case 18:
                ((FeedbackItemView) view).setRemindText(value);
                return;
            // Unlike the other cases, the hint text is set through reflection rather than a direct
            // call.
            case 19:
                PowerfulEditText powerfulEditText = (PowerfulEditText) view;
                try {
                    // getDeclaredMethod searches only methods declared on PowerfulEditText itself,
                    // so a setHintText inherited from a superclass is not found and this case then
                    // does nothing.
                    Method method = PowerfulEditText.class.getDeclaredMethod("setHintText", String.class);
                    // Allows the call even when setHintText is not public.
                    method.setAccessible(true);
                    // An exception thrown inside setHintText arrives wrapped in
                    // InvocationTargetException. It is dropped by the empty catch along with
                    // lookup and access failures, so the caller never learns the hint was not set.
                    method.invoke(powerfulEditText, value);
                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException unused) {
                }
                return;
            case 20:
                ((PowerfulEditText) view).setVerifyCodeContent(value);
                return;
            case 21:
                ((PowerfulEditText) view).setPullDownContent(value);
                return;
            case 22:
                ((ProgressButton) view).setNormalText(value);
                return;
            case 23:
                ((ProgressButton) view).setProgressingText(value);
                return;
            case 24:
                ((CommonTitle) view).setLeftTitle(value);
                return;
            case 25:
                ((CommonTitle) view).setCenterTitle(value);
                return;
            case 26:
                ((CommonTitle) view).setRightTitle(value);
                return;
            case 27:
                ((CommonItem) view).setTitleText(value);
                return;
            case 28:
                ((CommonItem) view).setSubTitleText(value);
                return;
            // Reached by any selector below 0 or above 28. LanguageAttrApply uses index 29 for
            // contentText.
            default:
                ((CommonItem) view).setContentText(value);
                return;
        }
    }
}
