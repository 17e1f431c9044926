/*
 * Pluggable check run before a task joins a session container.
 */
package hik.common.os.videoplayer.analytics.playtrack

interface IPlayTaskValidator {
    // 添加新任务前的校验
    fun validate(task: IPlayTask, container: IPlaySessionContainer): TaskValidationResult
}
