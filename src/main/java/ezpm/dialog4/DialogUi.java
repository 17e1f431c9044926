/*
 * Contract for showing and dismissing UI on an Activity or Context: tip dialogs with a list of
 * button labels, input popups, a loading indicator, toasts, success and warning tips, and popups
 * that wrap a caller-supplied View. Callers pass Kotlin function objects as callbacks, and the
 * implementation decides when each one runs.
 */
package ezpm.dialog4;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface DialogUi {
    void showTipDialog(Activity activity, String title, String content, List<String> buttons, Function1<Integer, Unit> block, Function0<Unit> block2);

    void showInputPopup(Activity activity, String title, String subtitle, String hint, String value, int inputType, Function1<String, Boolean> block, Function1<String, Unit> block2, Function0<Unit> block3);

    void showLoading(Activity activity, boolean loading);

    void hidePopup(Activity activity);

    void showToast(Context context, CharSequence text);

    void showSuccessTip(Context context, CharSequence text);

    void showWarningTip(Context context, CharSequence text);

    void showPopup(Activity activity, String titleText, View contentView, String rightBtnText, Function0<Boolean> block, Function0<Unit> block2);
}
