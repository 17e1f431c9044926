/*
 * A function object that maps an AlarmDevice to a new one, for use wherever a device transform is
 * expected. It holds a sub-device list, a mutable boolean holder and a mode. It forwards all
 * three, together with the device, to one of two top-level helpers chosen by mode.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.entiies.model.AlarmDevice

class SubDeviceListUpdateFn : kotlin.jvm.functions.Function1<AlarmDevice,AlarmDevice>{
        private val subDevices: List<*>

        private val matched: kotlin.jvm.internal.Ref.BooleanRef

        private val mode: Int

        constructor(subDevices: List<*>, matched: kotlin.jvm.internal.Ref.BooleanRef, mode: Int): super() {
            this.subDevices = subDevices
            this.matched = matched
            this.mode = mode
        }

        override fun invoke(it: AlarmDevice): AlarmDevice {
            // Mode 0 selects copyWithListSubDevicesCopy, and any other value, negatives included,
            // selects copyWithListSubDevices.
            when (mode) {
                0 -> {
                    return copyWithListSubDevicesCopy(subDevices, matched, it)
                }

                else -> {
                    return copyWithListSubDevices(subDevices, matched, it)
                }
            }
        }
    }
