/*
 * Routes a one-argument Kotlin function call to one of thirty targets, picked by the selector
 * fixed at construction. Selectors 0 to 19 call SaversKt functions and 20 to 24 call
 * Savers_androidKt functions, each passing the argument unchanged. Selectors 25 to 28, and every
 * other value, call the alarm module declarations, which need the argument to be an ezpm.p41.a.
 */
package ezpm.composeui;

import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.Savers_androidKt;

import hik.common.os.alarm.di.AlarmModuleKt;

import kotlin.jvm.functions.Function1;

public final class SaverInvoker1 implements Function1 {
    public final int selector;

    public SaverInvoker1(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return SaversKt.b0(obj);
            case 1:
                return SaversKt.I(obj);
            case 2:
                return SaversKt.f0(obj);
            case 3:
                return SaversKt.b(obj);
            case 4:
                return SaversKt.d(obj);
            case 5:
                return SaversKt.S(obj);
            case 6:
                return SaversKt.T(obj);
            case 7:
                return SaversKt.q(obj);
            case 8:
                return SaversKt.o(obj);
            case 9:
                return SaversKt.f(obj);
            case 10:
                return SaversKt.i0(obj);
            case 11:
                return SaversKt.z(obj);
            case 12:
                return SaversKt.F(obj);
            case 13:
                return SaversKt.P(obj);
            case 14:
                return SaversKt.A(obj);
            case 15:
                return SaversKt.E(obj);
            case 16:
                return SaversKt.a(obj);
            case 17:
                return SaversKt.y(obj);
            case 18:
                return SaversKt.d0(obj);
            case 19:
                return SaversKt.U(obj);
            case 20:
                return Savers_androidKt.f(obj);
            case 21:
                return Savers_androidKt.b(obj);
            case 22:
                return Savers_androidKt.j(obj);
            case 23:
                return Savers_androidKt.a(obj);
            case 24:
                return Savers_androidKt.h(obj);
            case 25:
                // From this selector on the argument is cast, so a value of any other type throws
                // ClassCastException.
                return AlarmModuleKt.declareAlarmNetworkModule((ezpm.p41.a) obj);
            case 26:
                return AlarmModuleKt.declareAlarmRepositoryModule((ezpm.p41.a) obj);
            case 27:
                return AlarmModuleKt.declareAlarmDataSourceModule((ezpm.p41.a) obj);
            case 28:
                return AlarmModuleKt.declareAlarmUseCaseModule((ezpm.p41.a) obj);
            // Any selector not listed, negatives and values above 28 included, lands on
            // declareAlarmViewModelModule.
            default:
                return AlarmModuleKt.declareAlarmViewModelModule((ezpm.p41.a) obj);
        }
    }
}
