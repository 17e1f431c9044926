package hik.common.os.videoplayer.view.maintoolbar

import androidx.recyclerview.widget.RecyclerView
import hik.common.os.videoplayer.view.tools.ICustomEditableButton

/**
 * 工具栏按钮列表的视图代理，按钮通过 getButtonViewDelegate 提供自己的样式
 */
abstract class BaseButtonAdapterDelegate<VH : RecyclerView.ViewHolder> :
    BaseListAdapterDelegate<ICustomEditableButton, VH>()
