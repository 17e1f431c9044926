/*
 * Creates views during layout inflation and, when StringResManager is enabled, rewrites their
 * string attributes from the language store. onCreateView tries three creators in turn: the
 * AppCompatDelegate's createView through reflection (only with a parent), the system
 * LayoutInflater with fixed package prefixes, and finally direct reflection on the view's
 * constructor. The first non-null view is handed to SupportAttrWrap.tryWrap. If none succeeds,
 * null is returned so the inflater can fall back to its own creation. The reflected delegate
 * method and view constructors are cached in static fields shared by all instances.
 */
package hik.common.os.langupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.collection.ArrayMap;

import hik.common.os.langupdate.attr.SupportAttrWrap;
import hik.common.os.langupdate.utils.L;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 包装过layout inflater。
 * 将layout中直接写在view attr字符串当做资源 改为从多语言包中取字符或程调用api直接设值；
 * 目前支持“text，hint，autofillHints，contentDescription”四个属性
 */

public class WrapStringInflaterFactory implements LayoutInflater.Factory, LayoutInflater.Factory2 {
    private static final String TAG = "WrapStringInflaterFactory";

    /**
     * Public constructor signature that reflective creation requires; a class without it fails and
     * yields null.
     */
    static final Class<?>[] sConstructorSignature = new Class[] { Context.class, AttributeSet.class };
    /**
     * Reused argument array: createViewFromTag fills it before each reflective creation and clears
     * it in finally, so the context and attributes are not held afterwards.
     */
    private final Object[] mConstructorArgs = new Object[2];
    /**
     * Constructor cache keyed by the bare tag name, shared by every instance of this factory.
     */
    private static final Map<String, Constructor<? extends View>> sConstructorMap = new ArrayMap<>();
    /**
     * May be null, in which case the delegate step is skipped.
     */
    private AppCompatDelegate mDelegate;

    /**
     * Parameter types of AppCompatDelegate.createView(View, String, Context, AttributeSet), looked
     * up by reflection.
     */
    static final Class<?>[] sCreateViewSignature = new Class[] {View.class, String.class, Context.class, AttributeSet.class };
    /**
     * Prefixes tried in this order for tag names without a dot.
     */
    private static final String[] sClassPrefixList = new String[]{ "android.widget.", "android.view.", "android.webkit."};
    /**
     * Resolved once from the class of the first delegate that reaches createViewFromDelegate, then
     * reused for every later delegate.
     */
    private static Method sCreateViewMethod;

    public WrapStringInflaterFactory(AppCompatDelegate delegate){
        this.mDelegate = delegate;
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // The Factory entry has no parent, so views created through it never go through the
        // delegate.
        return onCreateView(null, name, context, attrs);
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    @CallSuper
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        View view = null;

        // 优先交给 AppCompatDelegate 创建
        if (view == null && mDelegate != null && parent != null) {
            view = createViewFromDelegate(parent, context, name, attrs);
        }
        if (view == null) {
            // The delegate declined or was skipped, so the system inflater is tried with fixed
            // prefixes.
            view = createViewFromInflater(context, name, attrs);
        }
        if (view == null) {
            // Last resort, which also covers android.view classes other than View and ViewStub.
            view = createViewFromTag(context, name, attrs);
        }

        if(view==null){
            // Returning null lets the LayoutInflater create the view itself; such views get no
            // string rewriting.
            return null;
        }
        wrapStringIfNeed(view,context, attrs);

        return view;
    }

    private void wrapStringIfNeed(View view, Context context, AttributeSet attrs){
        // Checked per view, so toggling StringResManager affects only views inflated afterwards.
        if(!StringResManager.getInstance().isEnable()){
            return;
        }
        SupportAttrWrap.tryWrap(context,view,attrs);
    }

    private View createViewFromDelegate(View parent, Context context, String name, AttributeSet attrs){
        Throwable tr = null;
        try {
            // getMethod finds only public methods; if there is none, NoSuchMethodException is
            // caught below and null is returned.
            if (sCreateViewMethod == null) {
                sCreateViewMethod = mDelegate.getClass().getMethod("createView", sCreateViewSignature);
            }
            return (View) sCreateViewMethod.invoke(mDelegate, parent, name, context, attrs);
        } catch (NoSuchMethodException e) {
            tr = e;
        } catch (InvocationTargetException e) {
            tr = e;
        } catch (IllegalAccessException e) {
            tr = e;
        }
        // Only these three reflective failures are caught and printed; the chain then continues
        // with the inflater.
        if(tr!=null){
            tr.printStackTrace();
        }
        return null;
    }

    /**
     * 调用系统的LayoutInfater中创建View的方式，比较安全优先使用；
     * 但是看到有些layout使用自定义view时，不能够正常工作，可以判断下是否调用了{@link #createViewFromTag(Context, String, AttributeSet)}引起
     */
    private View createViewFromInflater(Context context, String name, AttributeSet attrs){
        try {
            // A dotted name is a full class name, such as a custom view, so it is created with no
            // prefix.
            if (-1 != name.indexOf('.')) {
                LayoutInflater inflater = LayoutInflater.from(context);
                return inflater.createView(name,null,attrs);
            }

            View view = null;
            // View and ViewStub need android.view., which the two later prefixes do not cover.
            if ("View".equals(name) || "ViewStub".equals(name)) {
                // 放在前面，优先级更高
                view = createView(context, name, "android.view.", attrs);
            }
            if(view!=null)
                return view;

            // Example: "Button" becomes android.widget.Button here, while "SurfaceView" fails here
            // and at webkit, so it is left to createViewFromTag.
            view = createView(context,name,"android.widget.",attrs);
            if(view!=null)
                return view;

            view = createView(context,name,"android.webkit.",attrs);
            if(view!=null)
                return view;

            return null;
        } catch (Exception e) {
            // Failures such as an unknown custom class are logged and give null, so the tag-based
            // step still runs.
            e.printStackTrace();
            L.e("error while create " + name + " : " + e.getMessage());
        }
        return null;
    }

    /**
     * 通过系统LayoutInflater按前缀创建View，失败时返回null
     */
    private View createView(Context context, String name, String prefix, AttributeSet attrs) {
        try {
            // Any failure, such as a wrong prefix, becomes null so the caller can try the next
            // prefix.
            return LayoutInflater.from(context).createView(name, prefix, attrs);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 直接通过反射创建View。
     * 可以处理的更多，比如带有'.'的自定义view，只是单词写错的view，就找不到了
     */
    private View createViewFromTag(Context context, String name, AttributeSet attrs){
        // Handles the lowercase view tag with a class attribute; if that attribute is absent, name
        // is null and the resulting exception leaves view null.
        if (name.equals("view")) {
            name = attrs.getAttributeValue(null, "class");
        }

        View view = null;
        try {
            // Must be set before createView(Context, String, String), which passes this array to
            // the constructor.
            mConstructorArgs[0] = context;
            mConstructorArgs[1] = attrs;
            if (-1 == name.indexOf('.')) {
                for (String prefix : sClassPrefixList) {
                    // Example: for "SurfaceView", android.widget. fails to load and android.view.
                    // succeeds, and the constructor is cached under "SurfaceView".
                    view = createView(context, name, prefix);
                    if (view != null) {
                        break;
                    }
                }
            } else {
                view = createView(context, name, null);
            }
        } catch (Exception e) {
        } finally {
            mConstructorArgs[0] = null;
            mConstructorArgs[1] = null;
        }
        return view;
    }

    /**
     * 请注意：这里与android.view.LayoutInflater#createView(Context, String,
     * String, AttributeSet)不同，其调用失败会抛出异常ClassNotFoundException、InflateException.
     * 这里直接捕获异常，因为要使用此Factory，即需要在一定程度上保证其已经处理好了字符串资源替换，即使在某种极端情况下，
     * 该方法执行失败，也不应该影响到其他使用系统的默认api创建View的处理。
     */
    private View createView(Context context, String name, String prefix) throws ClassNotFoundException, InflateException {

        try {
            // Because the key ignores the prefix, the first prefix that loaded a name decides all
            // later results for it.
            Constructor<? extends View> constructor = sConstructorMap.get(name);

            if (constructor == null) {
                Class<?> clazz = context.getClassLoader().loadClass(
                        prefix != null ? (prefix + name) : name);
                // asSubclass rejects non-View classes, and getConstructor needs a public (Context,
                // AttributeSet) constructor; either failure gives null.
                constructor = clazz.asSubclass(View.class).getConstructor(sConstructorSignature);
                sConstructorMap.put(name, constructor);
            }
            constructor.setAccessible(true);
            return constructor.newInstance(mConstructorArgs);
        } catch (Exception e) {
            //ignore
        }
        return null;
    }
}
