/*
 * Static keys that wrap the Kotlin classes of AppCompatActivity, Koin's RetainedScopeActivity and
 * Fragment, created once when the class loads.
 */
package ezpm.scope;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Reflection;

import org.koin.androidx.scope.RetainedScopeActivity;

import app.keys.ClassKey;

public abstract class ScopeClasses {

    /**
     * getOrCreateKotlinClass yields a KClass, so each key wraps a Kotlin class object, not a
     * java.lang.Class.
     */
    public static final ClassKey activityKClass = new ClassKey(
            Reflection.getOrCreateKotlinClass(AppCompatActivity.class)
    );

    public static final ClassKey retainedActivityKClass = new ClassKey(
            Reflection.getOrCreateKotlinClass(RetainedScopeActivity.class)
    );

    public static final ClassKey fragmentKClass = new ClassKey(
            Reflection.getOrCreateKotlinClass(Fragment.class)
    );
}
