/*
 * Builder whose build() yields the start-to-end interval model.
 */
package hik.common.os.commonwidget.calenderpicker.builder

interface IIntervalModerBuilder:ICommonBuilder {

    /**
     * 构造model：IIntervalModer
     */
    fun build(): IIntervalModer
}
