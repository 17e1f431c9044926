package hik.common.os.commonwidget.calenderpicker.bean

/**
 * 单个日的数据实体
 * 包含：
 * 1.年、月、日基本属性
 * 2.用于绘画背景圆圈颜色的状态
 * 3.是否展示点
 * 4.在整个日历月视图中的绘画位置的坐标
 *
 */
class DayBean {

    //====================基本数据======START======
    var year: Int = 0//年
    var month: Int = 0//月
    var day: Int = 0//日
    //====================基本数据======END======

    //====================绘画用数据======START======
    /**
     * 是否为周末
     */
    var isWeekEnd: Boolean = false
    /**
     * 圆圈颜色状态
     */
    var state: Int = 0
    /**
     * 背景颜色状态
     */
    var bgState: Int = 0
    /**
     * 点的颜色
     */
    var dotColor: Int = -16777216
    /**
     * 是否展示点
     */
    var isShowDot: Boolean = false
    /**
     * 在日历月视图中的位置（x）
     */
    var colIndex: Int = 0
    /**
     * 在日历月视图中的位置（y）
     */
    var rowIndex: Int = 0
    //====================绘画用数据======END======

    /**
     * 构造方法
     */
    constructor(year: Int, month: Int, day: Int, state: Int, isShowDot: Boolean) {
        // Only these five fields are set; weekend flag, background state, dot colour and grid
        // position keep their defaults.
        this.year = year
        this.month = month
        this.day = day
        this.state = state
        this.isShowDot = isShowDot
    }

    /**
     * Leaves year, month and day at 0 until assigned.
     */
    constructor() {

    }
}
