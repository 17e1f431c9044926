/*
 * Records one exception source and three flags for which classifications are chosen, all mutable.
 */
package hik.business.os.convergence.feature.site.eventrule.model

/**
 * @Description  异常分类
 */
data class ExceptionClassificationModel(
    var exceptionSource: String,
    var Abnormal: Boolean,
    var Operation: Boolean,
    var Alarm: Boolean
) {
    /**
     * Resets this same instance instead of making a new one, so every holder of the reference sees
     * the cleared values.
     */
    fun clear() {
        exceptionSource = ""
        Abnormal = false
        Operation = false
        Alarm = false
    }
}
