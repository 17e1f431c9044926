/*
 * One class stands in for many Consumer1 and Mapper callbacks. Each instance holds a Function1 and
 * an index, and the index picks which DeviceServer2 static method gets the held function and the
 * incoming value. accept lists the consumer indices and apply the mapper indices. Each method's
 * default branch catches every index it does not list. The lambda is cast to the type each branch
 * expects, so an index paired with the wrong function type throws ClassCastException.
 */
package app.device.server;

import action.dispatch.ComposerActionLambda;
import ezpm.alarm.CaptureDispatcher;
import ezpm.alarm.DeviceFunction;
import ezpm.alarm.ResultHandler;
import app.biometric.rx.BiometricStepDispatcher;
import ezpm.callbacks.ComposeCallbackDispatcher;
import ezpm.callbacks.ListLambda;
import ezpm.callbacks.RefLambda;
import ezpm.device.DeviceCallbackArg;
import app.flutter.callbacks.CallbackDispatcher;
import app.functional.Consumer1;
import app.functional.Mapper;

import hik.business.os.convergence.feature.device.server.DeviceServer2;

import kotlin.jvm.functions.Function1;

public final class DeviceServerAction2 implements Consumer1, Mapper {
    /**
     * accept lists 0–2, 5–9, 11, 15, 16, 19–23 and 27; apply lists 3, 4, 10, 12–14, 17, 18 and
     * 24–26. Pick the index for the method the stream will actually call.
     */
    public final int index;
    /**
     * The held function is passed on to DeviceServer2, and its runtime type must match the chosen
     * branch. For example, index 6 needs a ResultHandler, 15 a CaptureDispatcher and 19 a
     * CallbackDispatcher.
     */
    public final Function1 lambda;

    public DeviceServerAction2(Function1 action, int index) {
        this.index = index;
        this.lambda = action;
    }

    @Override
    public void accept(Object t) {
        // An index not listed here falls to the default. There the lambda must be a
        // DeviceServerDispatcher; e.g. index 3 reaching accept calls acceptWithDispatcher.
        switch (index) {
            case 0:
                DeviceServer2.deliverToCallback((DeviceCallbackArg) lambda, t);
                break;
            case 1:
                DeviceServer2.notifyCallback((DeviceCallbackArg) lambda, t);
                break;
            case 2:
                DeviceServer2.forwardToCallback((DeviceCallbackArg) lambda, t);
                break;
            case 5:
                DeviceServer2.passToCallback((DeviceCallbackArg) lambda, t);
                break;
            case 6:
                DeviceServer2.deliverToResultHandler((ResultHandler) lambda, t);
                break;
            case 7:
                DeviceServer2.notifyResultHandler((ResultHandler) lambda, t);
                break;
            case 8:
                DeviceServer2.reportToCallback((DeviceCallbackArg) lambda, t);
                break;
            case 9:
                DeviceServer2.dispatchToCallback((DeviceCallbackArg) lambda, t);
                break;
            case 11:
                DeviceServer2.sendToCallback((DeviceCallbackArg) lambda, t);
                break;
            case 15:
                DeviceServer2.dispatchCapture((CaptureDispatcher) lambda, t);
                break;
            case 16:
                DeviceServer2.postToCallback((DeviceCallbackArg) lambda, t);
                break;
            case 19:
                DeviceServer2.dispatchCallback((CallbackDispatcher) lambda, t);
                break;
            case 20:
                DeviceServer2.relayToCallback((DeviceCallbackArg) lambda, t);
                break;
            case 21:
                DeviceServer2.forwardToDispatcher((CallbackDispatcher) lambda, t);
                break;
            case 22:
                DeviceServer2.emitToCallback((DeviceCallbackArg) lambda, t);
                break;
            case 23:
                DeviceServer2.returnToCallback((DeviceCallbackArg) lambda, t);
                break;
            case 27:
                DeviceServer2.dispatchComposeCallback((ComposeCallbackDispatcher) lambda, t);
                break;
            default:
                DeviceServer2.acceptWithDispatcher((DeviceServerDispatcher) lambda, t);
                break;
        }
    }

    @Override
    public Object apply(Object baseBean) {
        // Every index not listed here, including 0, falls to the default, which casts the lambda
        // to RefLambda. Likewise index 26 needs a DeviceBeanMapper and index 10 a
        // BiometricStepDispatcher.
        switch (index) {
            case 3:
                return DeviceServer2.mapWithDispatcher((DeviceServerDispatcher) lambda, baseBean);
            case 4:
                return DeviceServer2.applyDispatcher((DeviceServerDispatcher) lambda, baseBean);
            case 10:
                return DeviceServer2.applyBiometricStep((BiometricStepDispatcher) lambda, baseBean);
            case 12:
                return DeviceServer2.transformWithDispatcher((DeviceServerDispatcher) lambda, baseBean);
            case 13:
                return DeviceServer2.applyDeviceFunction((DeviceFunction) lambda, baseBean);
            case 14:
                return DeviceServer2.convertWithDispatcher((DeviceServerDispatcher) lambda, baseBean);
            case 17:
                return DeviceServer2.applyComposerAction((ComposerActionLambda) lambda, baseBean);
            case 18:
                return DeviceServer2.applyListLambda((ListLambda) lambda, baseBean);
            case 24:
                // Indices 24 and 25 both need a DeviceServerDispatcher but route to different
                // DeviceServer2 methods.
                return DeviceServer2.invokeDispatcher((DeviceServerDispatcher) this.lambda, baseBean);
            case 25:
                return DeviceServer2.callDispatcher((DeviceServerDispatcher) this.lambda, baseBean);
            case 26:
                return (DeviceServer2.applyDeviceBeanMapper((DeviceBeanMapper) lambda, baseBean));
            default:
                return DeviceServer2.applyRefLambda((RefLambda) lambda, baseBean);
        }
    }
}
