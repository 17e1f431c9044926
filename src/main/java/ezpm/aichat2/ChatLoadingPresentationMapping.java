/*
 * Static table, filled once when the class loads, that turns a ChatLoadingPresentation ordinal
 * into a branch number from 1 to 4, for Skeleton, Shimmer, CenterNormal and None in that order.
 */
package ezpm.aichat2;

import hik.business.os.aichatviewmodel.entity.ChatLoadingPresentation;

// Ordinal-to-branch table for when expressions over ChatLoadingPresentation.
public abstract class ChatLoadingPresentationMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[ChatLoadingPresentation.values().length];
        // Each write has its own try, so a constant missing at run time raises NoSuchFieldError,
        // is skipped and leaves its slot at 0 while the others are still filled.
        try {
            is[ChatLoadingPresentation.Skeleton.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChatLoadingPresentation.Shimmer.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChatLoadingPresentation.CenterNormal.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChatLoadingPresentation.None.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
