/*
 * Applies one MaterialDynamicColors operation to a DynamicScheme, as a java.util.function.Function
 * bound to a specific MaterialDynamicColors instance and a kind code. Codes 0 to 9 pass the bound
 * instance and the cast scheme to static methods of MaterialDynamicColors. Any other code calls
 * highestSurface on the bound instance itself. Every branch reads the same instance field, so the
 * output depends on that instance as well as on the scheme.
 */
package app.color.dispatch;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeColorFunction implements Function {
    /**
     * Bound once in the constructor and used in every branch, either as the first argument to a
     * static method or as the receiver of highestSurface.
     */
    public final MaterialDynamicColors colors;
    public final int kind;

    public SchemeColorFunction(MaterialDynamicColors materialDynamicColors, int kind) {
        this.kind = kind;
        this.colors = materialDynamicColors;
    }

    @Override
    public final Object apply(Object dynamicScheme) {
        MaterialDynamicColors materialDynamicColors;
        int kind = this.kind;
        Object object;
        // Each branch casts the argument to DynamicScheme, so an argument of any other type fails
        // with ClassCastException before the color method runs.
        switch (kind) {
            // Taken for codes above 9 or below 0, for example 10. It is the only branch that makes
            // an instance call.
            default: {
                materialDynamicColors = this.colors;
                object = materialDynamicColors.highestSurface((DynamicScheme)dynamicScheme);
                break;
            }
            case 9: {
                materialDynamicColors = this.colors;
                object = MaterialDynamicColors.y0(materialDynamicColors, (DynamicScheme)dynamicScheme);
                break;
            }
            case 8: {
                materialDynamicColors = this.colors;
                object = MaterialDynamicColors.f(materialDynamicColors, (DynamicScheme)dynamicScheme);
                break;
            }
            case 7: {
                materialDynamicColors = this.colors;
                object = MaterialDynamicColors.a(materialDynamicColors, (DynamicScheme)dynamicScheme);
                break;
            }
            case 6: {
                materialDynamicColors = this.colors;
                object = MaterialDynamicColors.s0(materialDynamicColors, (DynamicScheme)dynamicScheme);
                break;
            }
            case 5: {
                materialDynamicColors = this.colors;
                object = MaterialDynamicColors.f1(materialDynamicColors, (DynamicScheme)dynamicScheme);
                break;
            }
            case 4: {
                materialDynamicColors = this.colors;
                object = MaterialDynamicColors.A0(materialDynamicColors, (DynamicScheme)dynamicScheme);
                break;
            }
            case 3: {
                materialDynamicColors = this.colors;
                object = MaterialDynamicColors.J1(materialDynamicColors, (DynamicScheme)dynamicScheme);
                break;
            }
            case 2: {
                materialDynamicColors = this.colors;
                object = MaterialDynamicColors.h(materialDynamicColors, (DynamicScheme)dynamicScheme);
                break;
            }
            case 1: {
                materialDynamicColors = this.colors;
                object = MaterialDynamicColors.v1(materialDynamicColors, (DynamicScheme)dynamicScheme);
                break;
            }
            case 0: {
                materialDynamicColors = this.colors;
                // Case 0 comes last, so control simply leaves the switch. The variable is assigned
                // on every path, which is why it needs no initial null here, unlike in the
                // supplier classes.
                object = MaterialDynamicColors.q1(materialDynamicColors, (DynamicScheme)dynamicScheme);
            }
        }
        return object;
    }
}
