package hik.common.os.commonwidget.calenderpicker.builder

/**
 * [选周]
 */
interface IWeekModerBuilder:ICommonBuilder {

    /**
     * 构造model：IWeekModer
     */
    fun build(): IWeekModer
}
