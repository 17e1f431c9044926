package hik.business.os.convergence.model.bean.arpanel

import hik.common.os.arinfodisplay.switchboard.NetworkConnectStatus

/** Gson adapter of [NetworkConnectStatus] for the AR panel data (see [EnumAdapter]). */
class NetworkConnectStatusAdapter : EnumAdapter<NetworkConnectStatus>(NetworkConnectStatus.values())
