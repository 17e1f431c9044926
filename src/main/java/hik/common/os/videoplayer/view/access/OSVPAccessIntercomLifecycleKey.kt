package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.IComponentKey

// 门禁对讲生命周期组件key
object OSVPAccessIntercomLifecycleKey : IComponentKey
