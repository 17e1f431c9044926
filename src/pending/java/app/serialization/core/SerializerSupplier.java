package app.serialization.core;

import java.util.ArrayList;

import androidx.annotation.NonNull;

import app.serialization.core.e1;
import app.serialization.core.g1;

import kotlin.jvm.functions.Function0;

/**
 * Function implementation class with invoke method.
 */
public final class SerializerSupplier implements Function0 {
    /**
     * Instance of {@link g1} whose values are computed.
     */
    public final g1 owner;

    /**
     * An integer that specifies the mode of the class.
     *
     * <p> The mode can be either 0, 1 or another value, where:
     * <ul>
     * <li> - Value 0: child serializers of the owner's generated serializer.
     * <li> - Value 1: descriptors of the owner's type parameter serializers, passed to
     * {@code e1.c}.
     * <li> - Any other value: {@code e1.e} applied to the owner and its child descriptors.
     * </ul>
     */
    public final int mode;

    /**
     * Constructor.
     *
     * @param owner Instance of {@link g1}.
     * @param mode  An integer that specifies the mode of the class.
     */
    public SerializerSupplier(@NonNull g1 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Invokes the function.
     *
     * @return the return value of the invocation.
     */
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                {
                    GeneratedSerializer generatedSerializer = owner.b;
                    kotlinx.serialization.KSerializer[] serializers;
                    // A missing generated serializer and a null child array both fall back to e1.b
                    // instead of returning null.
                    return (generatedSerializer == null
                            || (serializers = generatedSerializer.childSerializers()) == null)
                            ? e1.b : serializers;
                }
            case 1:
                {
                    GeneratedSerializer generatedSerializer = owner.b;
                    kotlinx.serialization.KSerializer[] serializers;
                    ArrayList descriptors;
                    // Unlike mode 0 there is no fallback here. With no serializer or a null array,
                    // null itself is handed to e1.c.
                    if (generatedSerializer != null
                            && (serializers = generatedSerializer.typeParametersSerializers()) != null) {
                        // Sized to the array so the list never regrows. An empty array yields an
                        // empty list, which differs from the null case below.
                        descriptors = new ArrayList(serializers.length);
                        for (kotlinx.serialization.KSerializer serializer : serializers) {
                            descriptors.add(serializer.getDescriptor());
                        }
                    } else {
                        descriptors = null;
                    }
                    return e1.c(descriptors);
                }
            default:
                {
                    g1 descriptor = owner;
                    // The cast assumes the value held by j is an ezpm.q01.g array. Anything else
                    // throws ClassCastException.
                    return e1.e(descriptor, (ezpm.q01.g[]) descriptor.j.getValue());
                }
        }
    }
}
