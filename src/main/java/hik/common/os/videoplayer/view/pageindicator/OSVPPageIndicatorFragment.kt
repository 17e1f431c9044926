package hik.common.os.videoplayer.view.pageindicator

import hik.common.os.videoplayer.view.base.BaseCompFragment

/**
 * 类说明:页面指示器组件显示Fragment
 *
 */
abstract class OSVPPageIndicatorFragment : BaseCompFragment() {

    /**
     * 更新指示器界面
     *
     * @param pageCount 总页数
     * @param pageIndex 当前页码
     */
    abstract fun updateView(pageCount: Int, pageIndex: Int)

}
