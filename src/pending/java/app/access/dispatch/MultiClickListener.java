/*
 * One click listener class that serves three different screens: the constructor stores four
 * untyped context objects, and onClick casts them to the types the chosen static handler needs and
 * adds the clicked view as the last argument. The fields are final, so the context is fixed when
 * the listener is created. Whoever creates a listener must fill f1 to f4 with the types its opcode
 * expects, because a wrong type only fails, with a ClassCastException, when the view is clicked.
 */
package app.access.dispatch;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo;
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView;
import hik.common.os.switchlanguage.adapter.LanguageSelectAdapter;
import hik.common.os.switchlanguage.model.LanguageTypeModel;
import hik.common.os.videoplayer.view.access.OSVPAccessOperateComp;
import hik.common.os.videoplayer.view.tools.IOperationButton;

import kotlin.jvm.functions.Function2;

/* 通用 View.OnClickListener：四个参数 (f1, f2, f3, f4) 携带点击上下文，onClick 按 opcode 分派：
   - 0 : OSVPAccessOperateComp 操作按钮，f1 = comp, f2 = String, f3 = IOperationButton, f4 = ImageButton
   - 1 : LanguageSelectHolder，f1 = holder, f2 = LanguageTypeModel, f3 = Context, f4 = Function2
   - 其他 : ExtDeviceInfoView，f1 = ExtDeviceInfo, f2 = Integer, f3 = view, f4 = listener */
public final class MultiClickListener implements View.OnClickListener {
    public final int opcode;
    public final Object f1, f2, f3, f4;

    public MultiClickListener(int opcode, Object f1, Object f2, Object f3, Object f4) {
        this.opcode = opcode; this.f1 = f1; this.f2 = f2; this.f3 = f3; this.f4 = f4;
    }

    @Override @SuppressWarnings("unchecked")
    public void onClick(View v) {
        // Only 0 and 1 are matched explicitly, so any other opcode, negatives included, is treated
        // as the device-info case.
        switch (opcode) {
            case 0:
                OSVPAccessOperateComp.handleOperateButtonClick(
                        (OSVPAccessOperateComp) f1,
                        (String) f2,
                        (IOperationButton) f3,
                        (ImageButton) f4,
                        v);
                break;
            case 1:
                LanguageSelectAdapter.LanguageSelectHolder
                        .showActionSheet(
                                (LanguageSelectAdapter.LanguageSelectHolder) f1,
                                (LanguageTypeModel) f2,
                                (Context) f3,
                                (Function2) f4,
                                v);
                break;
            default:
                // The Integer cast accepts null, and a null is passed on as it is.
                ExtDeviceInfoView.forwardDeactivationClick(
                        (ExtDeviceInfo) f1,
                        (Integer) f2,
                        (ExtDeviceInfoView) f3,
                        (ExtDeviceInfoView.ExtDeviceInfoClickListener) f4,
                        v);
                break;
        }
    }
}
