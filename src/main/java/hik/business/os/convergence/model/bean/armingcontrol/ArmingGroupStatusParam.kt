package hik.business.os.convergence.model.bean.armingcontrol

/**
 * 布防/撤防时获取分组状态入参
 */
class ArmingGroupStatusParam(val deviceSerialList: MutableList<String>)
