/*
 * Keeps two prebuilt Compose lambda wrappers for the rich text theme integration, created once at
 * class load so callers share them instead of building new ones.
 */
package com.halilibo.richtext.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Cached composable lambda instances. */
public abstract class RichTextThemeComposables {
    /**
     * The integer is this lambda's key for the Compose runtime, and false makes the wrapper
     * untracked.
     */
    public static final ComposableLambda lambda1 =
            ComposableLambdaKt.composableLambdaInstance(915276631, false, ComposableSingletons$RichTextThemeIntegrationKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 =
            ComposableLambdaKt.composableLambdaInstance(-2066623748, false, ComposableSingletons$RichTextThemeIntegrationKt$lambda_2$1.INSTANCE);
}
