package hik.common.os.videoplayer.view.maintoolbar

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.videoplayer.view.tools.ICustomEditableButton

/**
 * 工具栏按钮列表的 adapter：按钮列表交给代理绘制，每个按钮可通过 getButtonViewDelegate 提供自己的样式。
 * VH is the holder of the adapter's default delegate.
 */
abstract class BaseButtonAdapter<VH : RecyclerView.ViewHolder>(
    context: Context,
    data: MutableList<ICustomEditableButton>
) : BaseListDelegateAdapter<MutableList<ICustomEditableButton>>(context, data)
