/*
 * Flow collector for an EnFloatingView that receives Boolean values. Each emitted value logs the
 * enabled flag fixed at construction. When that flag is true, it also plays the view's Lottie
 * animation file once and logs the emitted value. It returns Unit without suspending.
 */
package app.support;

import com.airbnb.lottie.LottieAnimationView;

import app.text2.Helpers;
import kotlinx.coroutines.flow.FlowCollector;
import hik.business.os.convergence.feature.functiondocs.globefloat.EnFloatingView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ChatbotAnimationEmitter implements FlowCollector {
    public final boolean enabled;
    public final EnFloatingView view;

    public ChatbotAnimationEmitter(EnFloatingView view, boolean z) {
        this.view = view;
        this.enabled = z;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        boolean z = this.enabled;
        // Values must be Boolean; any other type makes this cast throw ClassCastException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        EnFloatingView enFloatingView = this.view;
        Helpers.logBoolean("supportAIChatbot ", enFloatingView.tag, z);
        if (z) {
            LottieAnimationView lottieAnimationView = enFloatingView.lottieView;
            lottieAnimationView.setAnimation(enFloatingView.animationFile);
            // With a repeat count of 0 the animation plays through once and stops.
            lottieAnimationView.setRepeatCount(0);
            lottieAnimationView.playAnimation();
            // The label means "Lottie animation playback"; it logs the emitted value, not the
            // enabled flag.
            Helpers.logBoolean("Lottie动画播放 ", enFloatingView.tag, booleanValue);
        }
        return Unit.INSTANCE;
    }
}
