/*
 * Kotlin Function1 that hands its argument to one of two RegisterModePresenter handlers for the
 * stored presenter and returns the handler's result.
 */
package alarm.register.ui;

import hik.common.os.axalarmmodule.add.registermode.RegisterModePresenter;
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo;

import app.reactive.Disposable;

import kotlin.jvm.functions.Function1;

/**
 * Routes the value to the presenter handler selected by mode.
 */
public final class RegisterModeCallback implements Function1<Object, Object> {

    public final int mode;
    public final RegisterModePresenter presenter;

    public RegisterModeCallback(RegisterModePresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }



    @Override
    public final Object invoke(Object ld) {
        // Mode 0 expects a Disposable and every other mode an ExtDeviceInfo. An argument of the
        // wrong type fails the cast with ClassCastException.
        switch (mode) {
            case 0:
                return RegisterModePresenter.onSubscribed(presenter, (Disposable) ld);
            default:
                return RegisterModePresenter.onDeviceInfoLoaded(presenter, (ExtDeviceInfo) ld);
        }
    }



}
