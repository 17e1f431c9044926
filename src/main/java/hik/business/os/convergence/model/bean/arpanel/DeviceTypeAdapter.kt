package hik.business.os.convergence.model.bean.arpanel

import hik.common.os.arinfodisplay.switchboard.DeviceType

/** Gson adapter of [DeviceType] for the AR panel data (see [EnumAdapter]). */
class DeviceTypeAdapter : EnumAdapter<DeviceType>(DeviceType.values())
