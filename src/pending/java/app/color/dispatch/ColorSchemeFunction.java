/*
 * Maps an input object to a result through a fixed kind code, as a java.util.function.Function.
 * Codes 0 to 28 each cast the input to DynamicScheme, forward it to one static method of
 * MaterialDynamicColors and return that result as an Object. Any other code treats the input as a
 * reflective Method and returns its name, so the input type apply needs depends on the code. The
 * code is the only state carried between calls.
 */
package app.color.dispatch;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.lang.reflect.Method;
import java.util.function.Function;

public final class ColorSchemeFunction implements Function {

    /**
     * Set at construction and never changed. It decides both the target method and the type apply
     * expects: kind 3 needs a DynamicScheme, while kind 29 needs a Method.
     */
    public final int kind;

    public ColorSchemeFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        Object result;
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // Each cast throws ClassCastException if obj is not a DynamicScheme. A null obj
                // passes the cast, so how null is handled depends on the called method.
                result = MaterialDynamicColors.c((DynamicScheme) obj);
                break;
            }
            case 1: {
                result = MaterialDynamicColors.O0((DynamicScheme) obj);
                break;
            }
            case 2: {
                result = MaterialDynamicColors.j0((DynamicScheme) obj);
                break;
            }
            case 3: {
                result = MaterialDynamicColors.H1((DynamicScheme) obj);
                break;
            }
            case 4: {
                result = MaterialDynamicColors.R1((DynamicScheme) obj);
                break;
            }
            case 5: {
                result = MaterialDynamicColors.b((DynamicScheme) obj);
                break;
            }
            case 6: {
                result = MaterialDynamicColors.l0((DynamicScheme) obj);
                break;
            }
            case 7: {
                result = MaterialDynamicColors.Y0((DynamicScheme) obj);
                break;
            }
            case 8: {
                result = MaterialDynamicColors.F((DynamicScheme) obj);
                break;
            }
            case 9: {
                result = MaterialDynamicColors.T0((DynamicScheme) obj);
                break;
            }
            case 10: {
                result = MaterialDynamicColors.w1((DynamicScheme) obj);
                break;
            }
            case 11: {
                result = MaterialDynamicColors.P0((DynamicScheme) obj);
                break;
            }
            case 12: {
                // Codes do not follow the alphabetical order of method names. For example, 12 maps
                // to X and 13 to C1, so renumbering a code sends callers to a different method.
                result = MaterialDynamicColors.X((DynamicScheme) obj);
                break;
            }
            case 13: {
                result = MaterialDynamicColors.C1((DynamicScheme) obj);
                break;
            }
            case 14: {
                result = MaterialDynamicColors.R((DynamicScheme) obj);
                break;
            }
            case 15: {
                result = MaterialDynamicColors.t0((DynamicScheme) obj);
                break;
            }
            case 16: {
                result = MaterialDynamicColors.v0((DynamicScheme) obj);
                break;
            }
            case 17: {
                result = MaterialDynamicColors.L((DynamicScheme) obj);
                break;
            }
            case 18: {
                result = MaterialDynamicColors.Y1((DynamicScheme) obj);
                break;
            }
            case 19: {
                result = MaterialDynamicColors.P((DynamicScheme) obj);
                break;
            }
            case 20: {
                result = MaterialDynamicColors.d((DynamicScheme) obj);
                break;
            }
            case 21: {
                result = MaterialDynamicColors.K((DynamicScheme) obj);
                break;
            }
            case 22: {
                result = MaterialDynamicColors.S0((DynamicScheme) obj);
                break;
            }
            case 23: {
                result = MaterialDynamicColors.X0((DynamicScheme) obj);
                break;
            }
            case 24: {
                result = MaterialDynamicColors.p0((DynamicScheme) obj);
                break;
            }
            case 25: {
                result = MaterialDynamicColors.h0((DynamicScheme) obj);
                break;
            }
            case 26: {
                // Codes 26 to 28 call W1, P1 and h1. Adding a code means giving it its own case
                // here, because any unlisted code falls into the Method branch.
                result = MaterialDynamicColors.W1((DynamicScheme) obj);
                break;
            }
            case 27: {
                result = MaterialDynamicColors.P1((DynamicScheme) obj);
                break;
            }
            case 28: {
                result = MaterialDynamicColors.h1((DynamicScheme) obj);
                break;
            }
            // Reached for codes outside 0 to 28. The cast fails with ClassCastException unless obj
            // is a java.lang.reflect.Method, and a null obj throws NullPointerException at
            // getName.
            default: {
                result = ((Method) obj).getName();
                break;
            }
        }
        return result;
    }
}
