/*
 * Routes a two-argument Kotlin function call to one of thirty Compose text saver functions, picked
 * by the selector fixed at construction. The first argument is cast to SaverScope and passed
 * through for every selector. The second is cast to whatever type each target takes, such as
 * TextRange for 3 or SpanStyle for 24. Selectors 0 to 25 call SaversKt, while 26 to 28 and the
 * default call Savers_androidKt.
 */
package ezpm.composeui;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.EmojiSupportMatch;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.Savers_androidKt;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.UrlAnnotation;
import androidx.compose.ui.text.VerbatimTtsAnnotation;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.text.style.TextMotion;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SaverInvoker2 implements Function2 {
    public final int selector;

    public SaverInvoker2(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        // This cast runs before the switch, so a first argument that is not a SaverScope throws
        // ClassCastException for every selector.
        SaverScope saverScope = (SaverScope) obj;
        // Each case casts obj2 only inside its own branch, so a wrong second argument fails only
        // for the selector expecting another type; passing a TextUnit with selector 3 throws,
        // because that branch wants a TextRange.
        switch (i) {
            case 0:
                return SaversKt.Y(saverScope, (LinkAnnotation.Url) obj2);
            case 1:
                return SaversKt.Z(saverScope, (BaselineShift) obj2);
            case 2:
                return SaversKt.g0(saverScope, (List) obj2);
            case 3:
                return SaversKt.X(saverScope, (TextRange) obj2);
            case 4:
                return SaversKt.v(saverScope, (Shadow) obj2);
            case 5:
                return SaversKt.C(saverScope, (TextAlign) obj2);
            case 6:
                return SaversKt.h0(saverScope, (TextDirection) obj2);
            case 7:
                return SaversKt.c(saverScope, (Hyphens) obj2);
            case 8:
                return SaversKt.m(saverScope, (FontStyle) obj2);
            case 9:
                return SaversKt.i(saverScope, (FontSynthesis) obj2);
            case 10:
                return SaversKt.N(saverScope, (TextUnit) obj2);
            case 11:
                return SaversKt.t(saverScope, (LinkAnnotation.Clickable) obj2);
            case 12:
                return SaversKt.u(saverScope, (TextUnitType) obj2);
            case 13:
                return SaversKt.K(saverScope, (Offset) obj2);
            case 14:
                return SaversKt.Q(saverScope, (AnnotatedString.Range) obj2);
            // A LocaleList goes through 15 and a single Locale through 16, so the caller must pick
            // the selector that matches which of the two it holds.
            case 15:
                return SaversKt.M(saverScope, (LocaleList) obj2);
            case 16:
                return SaversKt.a0(saverScope, (Locale) obj2);
            case 17:
                return SaversKt.l(saverScope, (LineHeightStyle) obj2);
            case 18:
                return SaversKt.O(saverScope, (LineHeightStyle.Alignment) obj2);
            case 19:
                return SaversKt.R(saverScope, (LineHeightStyle.Trim) obj2);
            case 20:
                return SaversKt.V(saverScope, (LineHeightStyle.Mode) obj2);
            case 21:
                return SaversKt.r(saverScope, (VerbatimTtsAnnotation) obj2);
            case 22:
                return SaversKt.e0(saverScope, (ParagraphStyle) obj2);
            case 23:
                return SaversKt.H(saverScope, (UrlAnnotation) obj2);
            case 24:
                return SaversKt.j(saverScope, (SpanStyle) obj2);
            case 25:
                return SaversKt.s(saverScope, (TextLinkStyles) obj2);
            case 26:
                return Savers_androidKt.d(saverScope, (PlatformParagraphStyle) obj2);
            case 27:
                return Savers_androidKt.i(saverScope, (EmojiSupportMatch) obj2);
            case 28:
                return Savers_androidKt.g(saverScope, (LineBreak) obj2);
            // Selector 29, and any other unmatched value including negatives, goes to e with a
            // TextMotion cast.
            default:
                return Savers_androidKt.e(saverScope, (TextMotion) obj2);
        }
    }
}
