package hik.business.os.convergence.model.bean.arpanel

import hik.common.os.arinfodisplay.switchboard.PortDirection

/** Gson adapter of [PortDirection] for the AR panel data (see [EnumAdapter]). */
class PortDirectionAdapter : EnumAdapter<PortDirection>(PortDirection.values())
