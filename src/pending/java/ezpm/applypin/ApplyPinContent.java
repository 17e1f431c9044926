/*
 * Adapts a three-argument function to one of two page-content calls, picked by the variant that
 * the constructor sets. The constructor that takes the view model first builds variant 1, which
 * reads its arguments as PaddingValues, Composer and Integer and calls ApplyPinCodeContent. The
 * constructor that takes the navigator first builds variant 0, which reads them as BoxScope,
 * Composer and Integer and calls ApplyPinCodeBoxContent. Both calls forward the same view model,
 * navigator and three states, all held in final fields, so one instance passes identical captured
 * values on every call.
 */
package ezpm.applypin;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import hik.common.os.alarm.hpp.ui.ApplyPinCodePageKt;
import hik.common.os.alarm.hpp.viewmodel.applypincode.ApplyPinCodeViewModel;
import hik.common.os.alarm.ui.navigation.AlarmNavigator;

import kotlin.jvm.functions.Function3;

public final class ApplyPinContent implements Function3 {
    // 0: content for a BoxScope, 1: content for PaddingValues
    public final int variant;
    public final ApplyPinCodeViewModel viewModel;
    public final  AlarmNavigator navigator;
    public final MutableState pinCodeState;
    public final  State errorState;
    public final MutableState visibleState;

/**
 * Creates the variant that receives {@link PaddingValues}.
 */
public ApplyPinContent(ApplyPinCodeViewModel viewModel, AlarmNavigator navigator,
                         MutableState pinCodeState, State errorState,
                         MutableState visibleState) {
    // The two constructors differ only in the order of their first two parameters, so that order
    // alone decides which variant is built.
    this.variant = 1;
    this.viewModel = viewModel;
    this.navigator = navigator;
    this.pinCodeState = pinCodeState;
    this.errorState = errorState;
    this.visibleState =  visibleState;

}


    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Only the two constructors set the variant, so only 0 reaches the first case and only 1
        // reaches the default case.
        switch (variant) {
            case 0: {
                BoxScope boxScope = (BoxScope) p1;
                Composer composer = (Composer) p2;
                // The third argument is unboxed, so a null throws NullPointerException, and
                // arguments of other types fail the casts with ClassCastException.
                int num = (Integer) p3;

                // The box call takes the navigator before the view model, the reverse of the
                // padding call below.
                return ApplyPinCodePageKt.ApplyPinCodeBoxContent(
                        navigator,
                        viewModel,
                        pinCodeState,
                        errorState,
                        visibleState,
                        boxScope, composer, num);
            }
            default: {
                PaddingValues paddingValues = (PaddingValues) p1;
                Composer composer =(Composer) p2;
                int num = (Integer) p3;

                return ApplyPinCodePageKt.ApplyPinCodeContent(
                        viewModel,
                        navigator,
                        pinCodeState,
                        errorState,
                        visibleState,
                        paddingValues, composer, num);
            }
        }
    }

/**
 * Creates the variant that receives a {@link BoxScope}.
 */
public ApplyPinContent(AlarmNavigator navigator, ApplyPinCodeViewModel viewModel,
                         MutableState pinCodeState, State errorState,
                         MutableState visibleState) {
    // Variant 0 routes invoke to the BoxScope branch.
    this.variant = 0;
    this.navigator = navigator;
    this.viewModel = viewModel;
    this.pinCodeState = pinCodeState;
    this.errorState = errorState;
    this.visibleState =  visibleState;
}
}
