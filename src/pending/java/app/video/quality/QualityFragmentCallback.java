/*
 * One-argument callback bound to a quality fragment. The handler value decides how the argument is
 * cast and which fragment routine receives it.
 */
package app.video.quality;

import androidx.fragment.app.Fragment;

import hik.common.os.videoplayer.view.quality.BaseQualityFragment;

import kotlin.jvm.functions.Function1;

public final class QualityFragmentCallback implements Function1 {

    public final int handler;
    public final BaseQualityFragment fragment;

    public QualityFragmentCallback(BaseQualityFragment fragment, int i) {
        this.handler = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (handler) {
            case 0 -> {
                return BaseQualityFragment.handleFragment(fragment, (Fragment) obj);
            }
            case 1 -> {
                // Unboxing makes a null argument throw NullPointerException here. Handler 0 needs
                // a Fragment and any other value a String; a wrong type throws ClassCastException.
                int intValue = (Integer) obj;
                return BaseQualityFragment.handleValue(fragment, intValue);
            }
            default -> {
                return BaseQualityFragment.handleText(fragment, (String) obj);
            }
        }
    }
}
