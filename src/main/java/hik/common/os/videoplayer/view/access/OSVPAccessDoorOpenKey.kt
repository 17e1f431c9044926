package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.IComponentKey

// 门禁开门组件key
internal object OSVPAccessDoorOpenKey : IComponentKey
