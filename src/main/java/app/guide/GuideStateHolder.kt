/*
 * Keeps the current guide step in process memory, starting at Step.None; hasStep reports whether
 * any step other than None is active.
 */
package app.guide

import hik.business.os.convergence.feature.me.guide.GuideState

object GuideStateHolder {
    private var currentStep: GuideState.Step = GuideState.Step.None

    @JvmStatic
    fun hasStep(): Boolean {
        return currentStep != GuideState.Step.None
    }

    @JvmStatic
    fun getCurrentStep(): GuideState.Step {
        return currentStep
    }

    @JvmStatic
    fun setStep(step: GuideState.Step) {
        this.currentStep = step
    }
}
