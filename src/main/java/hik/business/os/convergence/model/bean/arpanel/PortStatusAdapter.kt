package hik.business.os.convergence.model.bean.arpanel

import hik.common.os.arinfodisplay.switchboard.PortStatus

/** Gson adapter of [PortStatus] for the AR panel data (see [EnumAdapter]). */
class PortStatusAdapter : EnumAdapter<PortStatus>(PortStatus.values())
