/*
 * Keeps up to six captured objects and a changed-bits int in generic slots. On invoke(composer,
 * Integer) it casts them to the parameter types of one of six calls picked by mode, into
 * BottomSheetScaffoldKt, ScaffoldKt, TimePickerKt, WideNavigationRail_androidKt,
 * ComposableLambdaImpl or SearchCardCommon. The slots are reused across modes with different
 * meanings, so what each field holds depends on the constructor and mode that set it. Modes 0 to 4
 * pass the int on and return the called function's result. The default branch discards the int and
 * returns Unit.
 */
package ezpm.callbacks;

import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.ModalWideNavigationRailProperties;
import androidx.compose.material3.RailPredictiveBackState;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.WideNavigationRail_androidKt;
import androidx.compose.material3.internal.MutableWindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;

import ezpm.imagesearch.SearchCardCommon;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScaffoldLambda implements Function2 {
    public final int mode;
    public final int changedBits;
    /**
     * Field names describe the mode 0 layout only. In other modes the same slots hold different
     * things, for example content is a Modifier in mode 2 and the ComposableLambdaImpl in mode 4.
     */
    public final Object content;
    public final Object bodyContent;
    public final Object sheetContent;
    public final Object footer;
    public final Object slot;
    public final Object state;

    /**
     * Takes the mode as i2 and the changed bits as i; modes 0, 2 and 4 have no dedicated
     * constructor and come through here. The six objects fill content, bodyContent, sheetContent,
     * footer, slot and state in that order.
     */
    public ScaffoldLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i, int i2) {
        this.mode = i2;
        this.content = obj;
        this.bodyContent = obj2;
        this.sheetContent = obj3;
        this.footer = obj4;
        this.slot = obj5;
        this.state = obj6;
        this.changedBits = i;
    }

    /**
     * Fixes mode 1. The Function3 is stored in slot and the insets in state, the layout the mode 1
     * branch reads back.
     */
    public ScaffoldLambda(int i, Function2 function2, Function3 function3, Function2 function22, Function2 function23, MutableWindowInsets mutableWindowInsets, Function2 function24) {
        this.mode = 1;
        this.changedBits = i;
        this.content = function2;
        this.slot = function3;
        this.bodyContent = function22;
        this.sheetContent = function23;
        this.state = mutableWindowInsets;
        this.footer = function24;
    }

    /**
     * Fixes mode 3. The content lambda lands in content and the two Function0 values in slot and
     * footer, the positions the mode 3 branch reads before calling WideNavigationRail_androidKt.a.
     */
    public ScaffoldLambda(Function0 function0, ModalWideNavigationRailProperties modalWideNavigationRailProperties, Function1 function1, Function0 function02, RailPredictiveBackState railPredictiveBackState, Function2 function2, int i) {
        this.mode = 3;
        this.slot = function0;
        this.bodyContent = modalWideNavigationRailProperties;
        this.sheetContent = function1;
        this.footer = function02;
        this.state = railPredictiveBackState;
        this.content = function2;
        this.changedBits = i;
    }

    /**
     * Fixes mode 5, which invoke handles in its default branch. The Integer is stored in
     * sheetContent and is only cast there, never unboxed.
     */
    public ScaffoldLambda(List list, Integer num, Function1 function1, Function2 function2, Function1 function12, Function0 function0, int i) {
        this.mode = 5;
        this.bodyContent = list;
        this.sheetContent = num;
        this.footer = function1;
        this.content = function2;
        this.state = function12;
        this.slot = function0;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Function2 function2 = (Function2) this.content;
                Function2 function22 = (Function2) this.bodyContent;
                Function2 function23 = (Function2) this.sheetContent;
                Function2 function24 = (Function2) this.footer;
                Function0 function0 = (Function0) this.slot;
                SheetState sheetState = (SheetState) this.state;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // changedBits goes in as its own argument after the six slot objects, and the
                // passed int follows the composer.
                return BottomSheetScaffoldKt.k(function2, function22, function23, function24, function0, sheetState, this.changedBits, composer, intValue);
            case 1:
                Function2 function25 = (Function2) this.content;
                Function3 function3 = (Function3) this.slot;
                Function2 function26 = (Function2) this.bodyContent;
                Function2 function27 = (Function2) this.sheetContent;
                MutableWindowInsets mutableWindowInsets = (MutableWindowInsets) this.state;
                Function2 function28 = (Function2) this.footer;
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // Unlike mode 0, changedBits is the first argument here, ahead of the slot
                // objects.
                return ScaffoldKt.e(this.changedBits, function25, function3, function26, function27, mutableWindowInsets, function28, composer2, intValue2);
            case 2:
                Modifier modifier = (Modifier) this.content;
                TimePickerState timePickerState = (TimePickerState) this.bodyContent;
                TimePickerColors timePickerColors = (TimePickerColors) this.sheetContent;
                MeasurePolicy measurePolicy = (MeasurePolicy) this.footer;
                Shape shape = (Shape) this.slot;
                Shape shape2 = (Shape) this.state;
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                return TimePickerKt.V(modifier, timePickerState, timePickerColors, measurePolicy, shape, shape2, this.changedBits, composer3, intValue3);
            case 3:
                Function0 function02 = (Function0) this.slot;
                ModalWideNavigationRailProperties modalWideNavigationRailProperties = (ModalWideNavigationRailProperties) this.bodyContent;
                Function1 function1 = (Function1) this.sheetContent;
                Function0 function03 = (Function0) this.footer;
                RailPredictiveBackState railPredictiveBackState = (RailPredictiveBackState) this.state;
                Function2 function29 = (Function2) this.content;
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                return WideNavigationRail_androidKt.a(function02, modalWideNavigationRailProperties, function1, function03, railPredictiveBackState, function29, this.changedBits, composer4, intValue4);
            case 4:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.content;
                Composer composer5 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                // The five remaining slots are passed untyped, so only content has to be a
                // ComposableLambdaImpl; the other slots may hold any objects.
                return ComposableLambdaImpl.g(composableLambdaImpl, this.bodyContent, this.sheetContent, this.footer, this.slot, this.state, this.changedBits, composer5, intValue5);
            default:
                List list = (List) this.bodyContent;
                Integer num = (Integer) this.sheetContent;
                Function1 function12 = (Function1) this.footer;
                Function2 function210 = (Function2) this.content;
                Function1 function13 = (Function1) this.state;
                Function0 function04 = (Function0) this.slot;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                SearchCardCommon.searchResultGrid(list, num, function12, function210, function13, function04, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                // searchResultGrid's own result is not returned; Unit is returned instead.
                return Unit.INSTANCE;
        }
    }
}
