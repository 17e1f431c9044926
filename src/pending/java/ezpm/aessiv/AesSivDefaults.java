package ezpm.aessiv;

import com.google.crypto.tink.internal.TinkBugException;

import ezpm.dispatch.MultiCallbackHandler;

/** Predefined {@link AesSivParameters} instances. */
public abstract class AesSivDefaults {
    /** Parameters registered under the name {@code AES256_SIV}. */
    public static final AesSivParameters defaultParameters = (AesSivParameters) TinkBugException.exceptionIsBug(
            new MultiCallbackHandler(12));
}
