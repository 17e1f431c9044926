package hik.business.os.convergence.feature.device.add.manager

import hik.business.os.convergence.feature.device.add.model.SelectScanSceneModel

/**
 * 根据sort值的大小进行排序
 */
class SortComparator : java.util.Comparator<SelectScanSceneModel> {
    /**
     * 当o1排在对象o2前面时，返回值负值
     * 当o1排在对象o2后面时，返回值正值
     * 当对象o1和对象o2位置不变时，返回值为0
     */
    override fun compare(o1: SelectScanSceneModel, o2: SelectScanSceneModel) = compareValues(o1.sort, o2.sort)
}
