/*
 * Tracks guided-tour progress in memory. currentStep says which step is running, with None meaning
 * no step. currentState is the overall outcome, kept as an int under "guide_state" in shared
 * preferences. It is read once, then cached, and saveState keeps the cache and preferences in
 * step.
 */
package hik.business.os.convergence.feature.me.guide

import app.callback6.AccountPrefs as AppPreferences

object GuideState {
    var currentStep = Step.None
        set(value) {
            field = value
        }

    /**
     * Stays null until the first read of currentState or the first call to saveState.
     */
    private var cachedState : State? = null
    val isStepActive get() = currentStep != Step.None

    // Read once from preferences, then served from the cache
    val currentState: State
        get() = cachedState ?: (AppPreferences.getInstance().sharedPreferences.getInt("guide_state", State.Never.value).let { stateValue ->
            State.values().firstOrNull{ it.value == stateValue }
        } ?: State.Never).also { cachedState = it }

    /**
     * For example, saveState(CompletedEp) stores 3. A later cold start reads 3 and maps it back to
     * CompletedEp.
     */
    fun saveState(state: State) {
        cachedState = state
        val editor = AppPreferences.getInstance().sharedPreferences.edit()
        editor.putInt("guide_state", state.value)
        // apply writes in the background, but the cache above is already updated, so reads in this
        // process see the new state at once.
        editor.apply()
    }

    /**
     * The ints are what gets stored, so they must stay unique and unchanged for saved states to
     * map back.
     */
    enum class State(val value: Int) {
        Never(0), // 从未执行引导
        ToBeGuide(1), // 引导被迫终止或者被动状态变化
        Completed(2), // 引导完成
        CompletedEp(3) // 引导EP完成
    }

    enum class Step {
        None,
        AddSite, //添加现场引导
        AddDevice, // 添加设备引导
        RemoteConfig, // 远程配置引导
        Preview, // 视频预览引导
        Invite // 引导邀请用户引导
    }
}
