/*
 * Decides whether a new play task may join a session container by checking, in order, the task's
 * own validity, whether its type may follow the container's last task, whether its type is a
 * duplicate, and the container state. The first failing check returns a Failed result whose
 * message names the types involved; otherwise the result is Success. Sequence rules are a fixed
 * map from the previous task type to the types allowed next.
 */
package hik.common.os.videoplayer.analytics.playtrack

class DefaultPlayTaskValidator : IPlayTaskValidator {
    
    // 检查是否允许重复
    private fun isAllowDuplicate(taskType: PlayTaskType): Boolean {
        // Only REQUEST_SEGMENT may appear more than once in a session; every other type is
        // rejected once the container already holds one.
        return when (taskType) {
            PlayTaskType.REQUEST_SEGMENT -> true  // 分段请求允许重复
            else -> false
        }
    }
    
    // 检查是否有效的任务顺序
    private fun isValidSequence(lastTaskType: PlayTaskType, currentTaskType: PlayTaskType): Boolean {
        val validSequences = mapOf(
            PlayTaskType.START_PLAY to listOf(
                PlayTaskType.PLAY_PARAM_PREPARING,
                PlayTaskType.PLAY_END
            ),
            PlayTaskType.PLAY_PARAM_PREPARING to listOf(
                PlayTaskType.WAKE_UP,
                PlayTaskType.REQUEST_SEGMENT,
                PlayTaskType.PLAY_END
            ),
            PlayTaskType.WAKE_UP to listOf(
                PlayTaskType.REQUEST_SEGMENT,
                PlayTaskType.START_REQUEST_PLAY,  // 有些不会去请求片段的，直接请求录像开始播放
                PlayTaskType.PLAY_END
            ),
            PlayTaskType.REQUEST_SEGMENT to listOf(
                PlayTaskType.REQUEST_EVENT,
                PlayTaskType.REQUEST_SEGMENT,  // 支持回放多段resource
                PlayTaskType.RESOURCE_MERGE,
                PlayTaskType.START_REQUEST_PLAY,  // 有些不会进入资源合并，直接请求录像开始播放
                PlayTaskType.PLAY_END
            ),
            PlayTaskType.REQUEST_EVENT to listOf(
                PlayTaskType.RESOURCE_MERGE,
                PlayTaskType.PLAY_END
            ),
            PlayTaskType.RESOURCE_MERGE to listOf(
                PlayTaskType.START_REQUEST_PLAY,
                PlayTaskType.PLAY_END
            ),
            PlayTaskType.START_REQUEST_PLAY to listOf(
                PlayTaskType.PLAY_SUCCESS,
                PlayTaskType.PLAY_FAILED,
                PlayTaskType.PLAY_END
            ),
        )
        
        // A previous type that is not a key yields true, so after PLAY_SUCCESS, PLAY_FAILED or
        // PLAY_END any type passes this check, whereas START_PLAY followed by WAKE_UP fails.
        return validSequences[lastTaskType]?.contains(currentTaskType) ?: true
    }
    
    // 检查是否适合当前状态：目前任何状态都允许
    private fun isValidForContainerState(
        taskType: PlayTaskType,
        containerState: PlaySessionState
    ): Boolean {
        return true
    }
    
    override fun validate(
        task: IPlayTask,
        container: IPlaySessionContainer
    ): TaskValidationResult {
        // 基础校验
        if (!task.isValid) {
            return TaskValidationResult.Failed("Invalid task data")
        }
        
        // 序列校验
        val lastTask = container.lastTask
        // With no last task the sequence check is skipped, so any type may open a session.
        if (lastTask != null && !isValidSequence(lastTask.taskType, task.taskType)) {
            return TaskValidationResult.Failed(
                "Invalid task sequence: ${lastTask.taskType} -> ${task.taskType}"
            )
        }
        
        // 重复类型校验
        if (container.getTask(task.taskType) != null && !isAllowDuplicate(task.taskType)) {
            // Reached only after the sequence check passed, for example START_PLAY arriving after
            // PLAY_SUCCESS, which has no sequence rule.
            return TaskValidationResult.Failed("Duplicate task type: ${task.taskType}")
        }
        
        // 容器状态校验
        if (!isValidForContainerState(task.taskType, container.currentState)) {
            return TaskValidationResult.Failed(
                "Invalid container state: ${container.currentState} -> ${task.taskType}"
            )
        }
        
        return TaskValidationResult.Success
    }
}
