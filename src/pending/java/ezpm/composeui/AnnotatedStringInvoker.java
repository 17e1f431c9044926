/*
 * Adapts one of four AnnotatedStringKt functions to Kotlin's three-argument function type, bound
 * to a fixed LocaleList. The selector chosen at construction decides which one runs. invoke casts
 * its arguments to a String and two Integers and passes them in after the locale list.
 */
package ezpm.composeui;

import androidx.compose.ui.text.AnnotatedStringKt;
import androidx.compose.ui.text.intl.LocaleList;

import kotlin.jvm.functions.Function3;

public final class AnnotatedStringInvoker implements Function3 {
    public final int selector;
    public final LocaleList localeList;

    public AnnotatedStringInvoker(int selector, LocaleList localeList) {
        this.selector = selector;
        this.localeList = localeList;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.selector;
        String str = (String) obj;
        int intValue = ((Integer) obj2).intValue();
        int intValue2 = ((Integer) obj3).intValue();
        switch (i) {
            case 0:
                return AnnotatedStringKt.d(this.localeList, str, intValue, intValue2);
            case 1:
                return AnnotatedStringKt.a(this.localeList, str, intValue, intValue2);
            case 2:
                return AnnotatedStringKt.b(this.localeList, str, intValue, intValue2);
            // Every selector other than 0, 1 and 2 falls through to c.
            default:
                return AnnotatedStringKt.c(this.localeList, str, intValue, intValue2);
        }
    }
}
