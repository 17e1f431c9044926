package hik.business.os.convergence.model.bean.arpanel

import hik.common.os.arinfodisplay.switchboard.SwitchCodePlacement

/** Gson adapter of [SwitchCodePlacement] for the AR panel data (see [EnumAdapter]). */
class SwitchCodePlacementAdapter : EnumAdapter<SwitchCodePlacement>(SwitchCodePlacement.values())
