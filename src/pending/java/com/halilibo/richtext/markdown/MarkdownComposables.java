/*
 * Holds two shared Compose lambda wrappers for the markdown code, each built once when the class
 * loads from a singleton block so that every caller reuses the same instance.
 */
package com.halilibo.richtext.markdown;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Cached composable lambda instances. */
public abstract class MarkdownComposables {
    /**
     * The integer is the key the Compose runtime uses for this lambda, and false creates it
     * untracked.
     */
    public static final ComposableLambda lambda1 =
            ComposableLambdaKt.composableLambdaInstance(-2081125058, false, ComposableSingletons$MarkdownKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 =
            ComposableLambdaKt.composableLambdaInstance(-1936715363, false, ComposableSingletons$MarkdownKt$lambda_2$1.INSTANCE);
}
