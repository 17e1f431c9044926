/*
 * A device transform with the same shape as the list-based one. It carries a generic object holder
 * instead of a list and hands that holder, the boolean holder and the device to a helper picked by
 * mode.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.entiies.model.AlarmDevice

class SubDeviceRefUpdateFn : kotlin.jvm.functions.Function1<AlarmDevice,AlarmDevice>{
        private val result: kotlin.jvm.internal.Ref.ObjectRef<*>

        private val matched: kotlin.jvm.internal.Ref.BooleanRef

        private val mode: Int

        constructor(result: kotlin.jvm.internal.Ref.ObjectRef<*>, matched: kotlin.jvm.internal.Ref.BooleanRef, mode: Int): super() {
            this.result = result
            this.matched = matched
            this.mode = mode
        }

        override fun invoke(it: AlarmDevice): AlarmDevice {
            // The mapping is reversed from the list variant: mode 0 selects copyWithRefSubDevices,
            // and any other value selects copyWithRefSubDevicesCopy.
            when (mode) {
                0 -> {
                    return copyWithRefSubDevices(result, matched, it)
                }

                else -> {
                    return copyWithRefSubDevicesCopy(result, matched, it)
                }
            }
        }
    }
