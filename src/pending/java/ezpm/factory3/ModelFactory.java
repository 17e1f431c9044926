/*
 * A Kotlin Function0 whose invoke maps an int selector, fixed at construction, to one static
 * accessor on the alarm model classes and returns that accessor's result. Selectors 0 to 28 each
 * call a distinct method, and any other value falls to the default case. Nothing is cached, so
 * each invoke calls the accessor again.
 */
package ezpm.factory3;

import hik.common.os.alarm.entiies.model.AlarmAvailableExDevice;
import hik.common.os.alarm.entiies.model.AlarmDevice;
import hik.common.os.alarm.entiies.model.AlarmEnergyMode;
import hik.common.os.alarm.entiies.model.AlarmPermissionPolicyDetail;
import hik.common.os.alarm.entiies.model.AlarmResource;
import hik.common.os.alarm.entiies.model.AlarmSubDevice;

import kotlin.jvm.functions.Function0;

/**
 * The only field is final, so a given instance always runs the same branch.
 */
public final class ModelFactory implements Function0 {
    public final int selector;

    /**
     * Does no range check; a selector outside 0 to 28 is only handled when invoke runs, by the
     * default branch.
     */
    public ModelFactory(int selector) {
        this.selector = selector;
    }

    /**
     * For example, selector 4 returns AlarmEnergyMode.createSerializer(), and selector 29 or -1
     * returns AlarmSubDevice.ShutterItemInfo.childSerializer().
     */
    @Override
    public final Object invoke() {
        Object serializer;
        switch (selector) {
            case 0: serializer =
                    AlarmAvailableExDevice.WirelessInfo.modelRelationSerializer();
                break;
            case 1: serializer =
                    AlarmDevice.reasonsSerializer();
                break;
            case 2: serializer =
                    AlarmDevice.energyModeSerializer();
                break;
            case 3: serializer =
                    AlarmDevice.failedReasonSerializer();
                break;
            case 4: serializer =
                    AlarmEnergyMode.createSerializer();
                break;
            case 5: serializer =
                    AlarmPermissionPolicyDetail.AlarmSecurityCP.DeviceControlItem.sceneListSerializer();
                break;
            case 6: serializer =
                    AlarmPermissionPolicyDetail.AlarmSecurityCP.SubSystemItem.subSystemListSerializer();
                break;
            case 7: serializer =
                    AlarmResource.childSerializers2();
                break;
            // Selectors 8 to 16 all go to AlarmSubDevice, but not in method-name order: 8 calls
            // the first, 14 the second and 16 the third.
            case 8: serializer =
                    AlarmSubDevice.firstFieldSerializer();
                break;
            case 9: serializer =
                    AlarmSubDevice.fourthFieldSerializer();
                break;
            case 10: serializer =
                    AlarmSubDevice.ninthFieldSerializer();
                break;
            case 11: serializer =
                    AlarmSubDevice.eighthFieldSerializer();
                break;
            case 12: serializer =
                    AlarmSubDevice.fifthFieldSerializer();
                break;
            case 13: serializer =
                    AlarmSubDevice.seventhFieldSerializer();
                break;
            case 14: serializer =
                    AlarmSubDevice.secondFieldSerializer();
                break;
            case 15: serializer =
                    AlarmSubDevice.sixthFieldSerializer();
                break;
            case 16: serializer =
                    AlarmSubDevice.thirdFieldSerializer();
                break;
            // Selectors 17 to 28 go to the nested LinkageParamInfo, again out of name order; for
            // example, 27 calls firstFieldSerializer.
            case 17: serializer =
                    AlarmSubDevice.LinkageParamInfo.tenthFieldSerializer();
                break;
            case 18: serializer =
                    AlarmSubDevice.LinkageParamInfo.eighthFieldSerializer();
                break;
            case 19: serializer =
                    AlarmSubDevice.LinkageParamInfo.seventhFieldSerializer();
                break;
            case 20: serializer =
                    AlarmSubDevice.LinkageParamInfo.secondFieldSerializer();
                break;
            case 21: serializer =
                    AlarmSubDevice.LinkageParamInfo.twelfthFieldSerializer();
                break;
            case 22: serializer =
                    AlarmSubDevice.LinkageParamInfo.eleventhFieldSerializer();
                break;
            case 23: serializer =
                    AlarmSubDevice.LinkageParamInfo.fourthFieldSerializer();
                break;
            case 24: serializer =
                    AlarmSubDevice.LinkageParamInfo.thirdFieldSerializer();
                break;
            case 25: serializer =
                    AlarmSubDevice.LinkageParamInfo.fifthFieldSerializer();
                break;
            case 26: serializer =
                    AlarmSubDevice.LinkageParamInfo.sixthFieldSerializer();
                break;
            case 27: serializer =
                    AlarmSubDevice.LinkageParamInfo.firstFieldSerializer();
                break;
            case 28: serializer =
                    AlarmSubDevice.LinkageParamInfo.ninthFieldSerializer();
                break;
            // Also covers out-of-range selectors, so a wrong number yields a value instead of an
            // exception.
            default: serializer =
                    AlarmSubDevice.ShutterItemInfo.childSerializer();
                break;
        }
        // Every branch assigns serializer before its break, so it is always set at this single
        // exit.
        return serializer;
    }
}
