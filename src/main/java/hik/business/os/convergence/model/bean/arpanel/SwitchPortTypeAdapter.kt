package hik.business.os.convergence.model.bean.arpanel

import hik.common.os.arinfodisplay.switchboard.SwitchPortType

/** Gson adapter of [SwitchPortType] for the AR panel data (see [EnumAdapter]). */
class SwitchPortTypeAdapter : EnumAdapter<SwitchPortType>(SwitchPortType.values())
