/*
 * Kotlin Function1 that dispatches one value to one of fourteen static OSVPPrivateAreaFragment
 * handlers, picked by the r fixed at construction. Despite the class name, it carries success
 * results as well as ErrorEntity failures. The success results include loaded key capability, page
 * state, switch state and region models. Each branch casts the argument to the type its handler
 * takes and returns the handler's result.
 */
package ezpm.privatearea;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.videoplayer.model.PrivacyMaskKeyCapModel;
import hik.common.os.videoplayer.model.PrivateAreaRegionModel;
import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaFragment;

import kotlin.jvm.functions.Function1;

public final class FragmentErrorFunction implements Function1 {
    public final int r;
    public final OSVPPrivateAreaFragment fragment;

    public FragmentErrorFunction(OSVPPrivateAreaFragment fragment, int r) {
        this.r = r;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {

        // The caller must pass the type that matches r; for example, r 4 needs a
        // PrivateAreaRegionModel. Any other type throws ClassCastException at the cast.
        switch (r){
            case 0:
                return OSVPPrivateAreaFragment.onKeyCapabilityLoaded(fragment, (PrivacyMaskKeyCapModel) p1);
            case 1:
                return OSVPPrivateAreaFragment.onKeyCapabilityFailed(fragment, (ErrorEntity) p1);
            case 2:
                return OSVPPrivateAreaFragment.onLoadFailed(fragment, (ErrorEntity) p1);
            case 3:
                return OSVPPrivateAreaFragment.onPageStateChanged(fragment, (OSVPPrivateAreaFragment.PageState) p1);
            case 4:
                return OSVPPrivateAreaFragment.onRegionModelLoaded(fragment, (PrivateAreaRegionModel) p1);
            case 5:
                return OSVPPrivateAreaFragment.onRegionModelFailed(fragment, (ErrorEntity) p1);
            case 6:
                {
                    // Because of unboxing, a null argument throws NullPointerException here, while
                    // the other branches hand null on to their handlers.
                    boolean booleanValue = (Boolean) p1;
                    return OSVPPrivateAreaFragment.onSwitchStateChanged(fragment, booleanValue);
                }
            case 7:
                return OSVPPrivateAreaFragment.onSwitchFailed(fragment, (ErrorEntity) p1);
            case 8:
                return OSVPPrivateAreaFragment.onRegionModelSaved(fragment, (PrivateAreaRegionModel) p1);
            case 9:
                return OSVPPrivateAreaFragment.onRegionSaveFailed(fragment, (ErrorEntity) p1);
            case 10:
                return OSVPPrivateAreaFragment.onRequestFailed(fragment, (ErrorEntity) p1);
            case 11:
                return OSVPPrivateAreaFragment.onRegionModelUpdated(fragment, (PrivateAreaRegionModel) p1);
            case 12:
                return OSVPPrivateAreaFragment.onRegionUpdateFailed(fragment, (ErrorEntity) p1);
            // Reached for any r outside 0–12.
            default:
                return OSVPPrivateAreaFragment.showRegionErrorToast(fragment, (ErrorEntity) p1);
        }
    }
}
