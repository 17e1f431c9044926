/*
 * Zero-argument supplier whose selector, fixed at construction, picks one of thirty results.
 * Selectors 0 to 23 each call a different static no-argument method on
 * SafeActivityEmbeddingComponentProvider and box the boolean it returns. Selectors 24 to 28, and
 * every other value, instead return whatever an AlarmAvailableExDevice factory or one of its
 * nested types produces. Callers get a Boolean only from the first group, so they must know which
 * selector they built.
 */
package ezpm.window.embedding;

import androidx.window.embedding.SafeActivityEmbeddingComponentProvider;

import hik.common.os.alarm.entiies.model.AlarmAvailableExDevice;

import kotlin.jvm.functions.Function0;

public final class ComponentCapabilities implements Function0 {
    /**
     * Read on every invoke and never changed, so one instance always performs the same call.
     */
    public final int selector;
    public ComponentCapabilities(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only cases 0 to 23 assign this; the remaining cases return directly and never reach the
        // final return.
        Boolean componentV;
        // Each case calls a distinct provider method, so selectors must match this table exactly;
        // reordering cases silently changes what existing selectors return.
        switch (this.selector) {
            case 0:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.y());
            break;
            case 1:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.c());
            break;
            case 2:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.u());
            break;
            case 3:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.g0());
            break;
            case 4:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.M());
            break;
            case 5:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.P());
            break;
            case 6:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.a());
            break;
            case 7:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.p());
            break;
            case 8:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.z());
            break;
            case 9:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.i0());
            break;
            case 10:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.G());
            break;
            case 11:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.r());
            break;
            case 12:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.Y());
            break;
            case 13:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.m());
            break;
            case 14:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.X());
            break;
            case 15:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.D());
            break;
            case 16:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.q());
            break;
            case 17:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.B());
            break;
            case 18:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.h0());
            break;
            case 19:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.J());
            break;
            case 20:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.f());
            break;
            case 21:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.v());
            break;
            case 22:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.W());
            break;
            case 23:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.a0());
            break;
            // From here on, results come from AlarmAvailableExDevice rather than the embedding
            // provider and are returned without boxing.
            case 24:
                return AlarmAvailableExDevice.createLazyValue();
            case 25:
                return AlarmAvailableExDevice.createOtherLazyValue();
            case 26:
                return AlarmAvailableExDevice.ModelRelation.createLazyValue();
            // 27 and 28 both use WiredInfo, one for each of its factory methods.
            case 27:
                return AlarmAvailableExDevice.WiredInfo.createOtherLazyValue();
            case 28:
                return AlarmAvailableExDevice.WiredInfo.createLazyValue();
            // Catches 29 and any value outside 0 to 28, negatives included, so an out-of-range
            // selector yields the WirelessInfo value rather than an error.
            default:
                return AlarmAvailableExDevice.WirelessInfo.createLazyValue();
        }
        return componentV;
    }
}
