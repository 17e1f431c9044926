/*
 * Single Function1 implementation that stands for one of six one-argument functions used by
 * presenters, selected by the kind code given at construction. invoke casts its argument to the
 * type its case expects and returns the result of that case's static helper.
 */
package hik.common.os.axalarmmodule.main;

import hik.common.os.alarm.entiies.model.AlarmSubDevice;
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo;
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo;

import kotlin.jvm.functions.Function1;

public final class PresenterLambdaFunction implements Function1 {
    public final int kind;

    public PresenterLambdaFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 to 4 each select a fixed helper, and any other value falls to the last one. An
        // argument of the wrong type for the chosen kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                return AlarmMainPresenter$bindResources$1.resourceSummary((AlarmMainPresenter.ResourcesDomainSnapshot) obj);
            case 1:
                return AlarmMainPresenter$bindSupportModels$1.supportModelsOf((AlarmMainPresenter.SupportModelsDomainSnapshot) obj);
            case 2:
                return SystemDevicePresenter$initKmpSubDeviceObserver$1$1.serialOfSubDevice((AlarmSubDevice) obj);
            case 3:
                return SystemDevicePresenter$initKmpSubDeviceObserver$1$1.serialOfExtDevice((ExtDeviceInfo) obj);
            case 4:
                return SystemDevicePresenter$renderExtDevicePreview$1$1.serialNumberOf((MultiExtDeviceItemInfo) obj);
            default:
                return SystemDevicePresenter$systemDeviceCommonCallback$1$1$1.toSerialNumber((MultiExtDeviceItemInfo) obj);
        }
    }
}
