/*
 * A two-argument function whose meaning is picked by mode. Modes 0 and 3, and any value beyond 3,
 * treat the arguments as a Composer and a number, then call HzLoading, HzVoiceImageActionIcon or
 * QuickSearchDetailTabRow. Mode 1 hands everything to PagerLazyLayoutItemProvider.b. Mode 2 treats
 * both arguments as Strings and calls DeviceTypeChooseHelper.gotoApConfigIfTokenValid. The four
 * captured fields are cast back in invoke, so each constructor must store the types its mode
 * expects. The typed constructors fix modes 0, 2 and 3; other modes come only from the general
 * constructor.
 */
package app.compose.decoration;

import android.app.Activity;

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.hikvision.commonwidget.compose.controls.loading.HzLoadingKt;
import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputKt;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import hik.common.os.deviceaccess.choose.DeviceTypeChooseHelper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    // Selects which composable or callback this lambda invokes
    public final int mode;
    public final Object objectArg;
    public final int intArg;
    public final Object extraArg;
    public final int flagArg;

    /**
     * Parameter order differs from field order: i goes to intArg, obj to objectArg, obj2 to
     * extraArg, i2 to flagArg, and the last int to mode.
     */
    public ComposeContentLambda(int i, Object obj, Object obj2, int i2, int i3) {
        this.mode = i3;
        this.objectArg = obj;
        this.intArg = i;
        this.extraArg = obj2;
        this.flagArg = i2;
    }

    public ComposeContentLambda(int i, Color color, Modifier modifier, int i2) {
        this.mode = 3;
        this.intArg = i;
        this.extraArg = color;
        this.objectArg = modifier;
        this.flagArg = i2;
    }

    public ComposeContentLambda(Activity activity, int i, String str, int i2) {
        this.mode = 2;
        this.objectArg = activity;
        this.intArg = i;
        this.flagArg = i2;
        this.extraArg = str;
    }

    /**
     * In mode 0, intArg carries the flags that are ORed with 1, and flagArg is passed through as
     * HzLoading's last argument.
     */
    public ComposeContentLambda(Modifier modifier, HzLoadingDecoration hzLoadingDecoration, int i, int i2) {
        this.mode = 0;
        this.objectArg = modifier;
        this.extraArg = hzLoadingDecoration;
        this.intArg = i;
        this.flagArg = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.mode) {
            case 0:
                Modifier modifier = (Modifier) this.objectArg;
                HzLoadingDecoration hzLoadingDecoration = (HzLoadingDecoration) this.extraArg;
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                HzLoadingKt.HzLoading(modifier, hzLoadingDecoration, composer, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1), this.flagArg);
                return Unit.INSTANCE;
            case 1:
                // Mode 1 returns whatever b returns rather than Unit.
                return PagerLazyLayoutItemProvider.b((PagerLazyLayoutItemProvider) this.objectArg, this.intArg, this.extraArg, this.flagArg, (Composer) p0, ((Number) p1).intValue());
            case 2:
                // Mode 2 alone takes its call arguments as Strings instead of a Composer and a
                // number.
                return DeviceTypeChooseHelper.gotoApConfigIfTokenValid((Activity) this.objectArg, this.intArg, this.flagArg, (String) this.extraArg, (String) p0, (String) p1);
            case 3:
                Color color = (Color) this.extraArg;
                Modifier modifier2 = (Modifier) this.objectArg;
                Composer composer2 = (Composer) p0;
                ((Number) p1).intValue();
                // Here flagArg, not intArg, is ORed with 1 for the flags, and intArg becomes the
                // icon call's first argument.
                HzVoiceInputKt.HzVoiceImageActionIcon(this.intArg, color, modifier2, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flagArg | 1));
                return Unit.INSTANCE;
            default:
                ArrayList arrayList = (ArrayList) this.objectArg;
                Function1 function1 = (Function1) this.extraArg;
                Composer composer3 = (Composer) p0;
                ((Number) p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagArg | 1);
                AiChatPageKt.QuickSearchDetailTabRow(arrayList, this.intArg, function1, composer3, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
