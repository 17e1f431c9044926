/*
 * Holds thresholds for automatic definition detection: a report period, three latency levels in
 * ms, three bandwidth downgrade levels in Kbps and three upgrade levels. Every field defaults to
 * 0. create fills a new instance from an EZAutoDefReportParam by copying each field one to one.
 */
package com.cydalin.param.model

import com.ez.stream.EZAutoDefReportParam

class AutoDefinitionDetectParam {
    /**
     * 上报检测的周期
     */
    var period: Int = 0

    /**
     * 延时：轻微, 单位ms
     */
    var delaySlight: Int = 0

    /**
     * 延时：中等, 单位ms
     */
    var delayMiddle: Int = 0

    /**
     * 延时：严重, 单位ms
     */
    var delaySerious: Int = 0

    /**
     * 链路降级区间：轻微, 单位Kbps
     */
    var reduceSlight: Int = 0

    /**
     * 中等, 单位Kbps
     */
    var reduceMiddle: Int = 0

    /**
     * 严重, 单位Kbps
     */
    var reduceSerious: Int = 0

    /**
     * 升级区间, 单位Kbps
     */
    var improveSlight: Int = 0

    var improveMiddle: Int = 0

    var improveSerious: Int = 0

    companion object {
        /**
         * Returns a new object on each call; values are copied as they are, with no unit
         * conversion, range check or ordering between the slight, middle and serious levels.
         */
        fun create(ezAutoDefReportParam: EZAutoDefReportParam): AutoDefinitionDetectParam {
            return AutoDefinitionDetectParam().apply {
                delaySlight = ezAutoDefReportParam.delay_slight
                delayMiddle = ezAutoDefReportParam.delay_middle
                delaySerious = ezAutoDefReportParam.delay_serious

                period = ezAutoDefReportParam.period

                reduceSlight = ezAutoDefReportParam.reduce_slight
                reduceMiddle = ezAutoDefReportParam.reduce_middle
                reduceSerious = ezAutoDefReportParam.reduce_serious

                improveSlight = ezAutoDefReportParam.improve_slight
                improveMiddle = ezAutoDefReportParam.improve_middle
                improveSerious = ezAutoDefReportParam.improve_serious
            }
        }
    }
}
