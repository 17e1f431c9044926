/*
 * Holds three composable lambda singletons. Each is created once at class load with a fixed
 * integer key, tracking set to false, and a dispatcher object built from an int argument.
 */
package ezpm.aichat2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.dispatch7.LambdaDispatcher;
import ezpm.functions.MultiLambdaDispatcher;

public abstract class ComposableLambdaHolder {

    public static final ComposableLambda EmptyState$lambda$2 = ComposableLambdaKt.composableLambdaInstance(
        715727437, false, new MultiLambdaDispatcher(7));
    public static final ComposableLambda Preview$lambda$3 = ComposableLambdaKt.composableLambdaInstance(108799002,
        false, new LambdaDispatcher(29));
    public static final ComposableLambda SearchOverlaySheet$lambda$6 = ComposableLambdaKt.composableLambdaInstance(
        -1986238757, false, new MultiLambdaDispatcher(8));
}
