/*
 * No-argument callback that either resolves a colour from its fragment or dismisses the fragment.
 * Handler 0 gives the selected text colour, 1 the normal text colour, 2 the text background
 * colour, and any other value dismisses. The routine's result is returned unchanged.
 */
package app.video.quality;

import hik.common.os.videoplayer.view.quality.BaseQualityFragment;

import kotlin.jvm.functions.Function0;

public final class QualityThunk implements Function0 {

    public final BaseQualityFragment fragment;
    public final int handler;

    public QualityThunk(BaseQualityFragment fragment2, int i) {
        this.handler = i;
        this.fragment = fragment2;
    }

    @Override
    final public Object invoke() {
        switch (this.handler) {
            case 0:
                return BaseQualityFragment.resolveTextColorSelected(this.fragment);
            case 1:
                return BaseQualityFragment.resolveTextColorNormal(this.fragment);
            case 2:
                return BaseQualityFragment.resolveTextBackgroundColor(this.fragment);
            default:
                return BaseQualityFragment.dismissFragment(this.fragment);
        }
    }
}
