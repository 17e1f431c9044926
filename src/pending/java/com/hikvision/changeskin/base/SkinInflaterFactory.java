package com.hikvision.changeskin.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.collection.ArrayMap;
import androidx.core.view.LayoutInflaterFactory;
import androidx.core.view.ViewCompat;

import com.hikvision.changeskin.SkinContextInterceptor;
import com.hikvision.changeskin.SkinManager;
import com.hikvision.changeskin.SkinViewCreator;
import com.hikvision.changeskin.api.Skinnable;
import com.hikvision.changeskin.attr.SkinAttr;
import com.hikvision.changeskin.attr.SkinAttrParser;
import com.hikvision.changeskin.attr.SkinnableView;
import com.hikvision.changeskin.res.StyleableAttrs;
import com.hikvision.changeskin.utils.SkinLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A factory that inflates views from xml and records
 * their skinnable attributes.
 */
public class SkinInflaterFactory implements LayoutInflater.Factory,LayoutInflater.Factory2, LayoutInflaterFactory,SkinContextInterceptor {
	/** Prefixes to scan if no prefix is provided */
	private final static String[] PREFIXES = new String[] {
			"android.widget.",
			"android.view.",
			"android.webkit."
	};

	/**
	 * The (Context, AttributeSet) constructor that any view inflated from XML must declare.
	 */
	static final Class<?>[] CONSTRUCTOR_SIGNATURE = new Class<?>[] { Context.class, AttributeSet.class };
	/**
	 * Hashmap to cache constructors that have been created. Helps perf.
	 * Is static because we reuse the constructors
	 * across multiple instances.
	 */
	private static final Map<String, Constructor<? extends View>> sConstructorMap
			= new ArrayMap<String, Constructor<? extends View>>();

	/**
	 * Arguments passed to the cached constructors.
	 */
	private final Object[] mConstructorArgs = new Object[2];


	/**
	 * mSkinActivity is the key for recorded views in SkinManager; mAppCompatDelegate may be null,
	 * which skips the delegate step.
	 */
	private Activity mActivity;
	private AppCompatDelegate mAppCompatDelegate;
	private Skinnable mSkinActivity;

	public SkinInflaterFactory(Activity activity,
						   AppCompatDelegate delegate, Skinnable skinnable) {
		mActivity = activity;
		mAppCompatDelegate = delegate;
		mSkinActivity = skinnable;
	}

	public SkinInflaterFactory(Activity activity,Skinnable skinnable) {
		this(activity,null, skinnable);
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		// This entry point has no parent, so context resolution and the delegate step are skipped.
		return onCreateView(null,name,context,attrs);
	}

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		if (parent != null){
			context = resolveContext(parent,context,attrs);
		}
		// Order: registered creators, the delegate (needs a delegate and a parent), the framework
		// inflater, then reflection. The first non-null view wins; null lets LayoutInflater build
		// it.
		View view = createViewFromCreators(context, name, attrs);
		
		if (view == null && mAppCompatDelegate != null && parent != null) {
			// Let the delegate have a go.
			view = createViewViaDelegate(parent,context, name, attrs);
		}

        if (view == null) {
            view = createViewFromFramework(context, name, attrs);
        }
		
		if(view == null) {
			view = createViewFromPrefixes(context, name, attrs);
		}

		if (view == null) {
			return null;
		}

		if (view instanceof Skinnable){
			SkinManager.getInstance().registerSkinnable((Skinnable)view);
		}

		List<SkinAttr> skinAttrs = SkinAttrParser.parse(attrs,context);

		if(skinAttrs.isEmpty()) {
			return view;
		}
		
		recordSkinView(view, skinAttrs);
		
		
		return view;
	}

	private void recordSkinView(View view, List<SkinAttr> skinAttrs) {
		if(skinAttrs.size() == 0) {
			return;
		}
		
		// The list is stored back on every call, so a new list becomes the owner's entry. With
		// skinning on, the whole owner is re-skinned each time a view is recorded.
		List<SkinnableView> skinViews = SkinManager.getInstance().getSkinViews(mSkinActivity);
		if(skinViews == null) {
			skinViews = new ArrayList<SkinnableView>();
		}
		SkinManager.getInstance().putSkinViews(mSkinActivity, skinViews);
		
		SkinnableView skinnableView = new SkinnableView(view, skinAttrs);
		skinViews.add(skinnableView);
		
		if(SkinManager.getInstance().isSkinEnabled()) {
			SkinManager.getInstance().applySkin(mSkinActivity);
		}
	}

	/**
	 * Interceptors are asked in order and the first non-null context wins; this factory's own
	 * interceptContext is the fallback.
	 */
	private Context resolveContext(View parent, Context context, AttributeSet attrs) {
		Context newContext = null;
		List<SkinContextInterceptor> interceptors = SkinManager.getInstance().getContextInterceptors();
		for (SkinContextInterceptor interceptor : interceptors) {
			newContext = interceptor.interceptContext(context,parent,attrs);
			if (newContext != null){
				break;
			}
		}
		if (newContext == null){//default solve
			newContext = interceptContext(context,parent,attrs);
		}
		return newContext;
	}

	private View createViewFromCreators(Context context, String name, AttributeSet attrs) {
		List<SkinViewCreator> creators = SkinManager.getInstance().getViewCreators();
		View view = null;
		for(SkinViewCreator creator : creators) {
			view = creator.createView(context, name, attrs);
			if(view != null) {
				return view;
			}
		}
		return null;
	}


	static final Class<?>[] VIEW_CREATE_SIGNATURE = new Class<?>[] { View.class,String.class, Context.class, AttributeSet.class };

	private static Method createViewMethod;
	/**
	 * Lets the AppCompat delegate create the view through its
	 * createView method, looked up by reflection.
	 */
	private View createViewViaDelegate(View parent,Context context, String name, AttributeSet attrs) {
		try {
			// The method is cached statically from the first delegate's class. Reflection failures
			// yield null so later steps still run.
			if (createViewMethod == null){
				createViewMethod = mAppCompatDelegate.getClass().getMethod("createView",VIEW_CREATE_SIGNATURE);
			}
			return (View) createViewMethod.invoke(mAppCompatDelegate, parent, name, context, attrs);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	private View createViewByName(Context context,String name,String prefix,AttributeSet attrs){
		try {
			return LayoutInflater.from(context).createView(name, prefix, attrs);
		}catch (Exception e){
			// the class does not exist under this prefix
		}
		return null;
	}
	
	private View createViewFromFramework(Context context, String name, AttributeSet attrs) {
		View view = null;
		try {
			// A name without a dot is a framework short name; View and ViewStub are tried in
			// android.view. first. A dotted name is fully qualified.
			if(-1 == name.indexOf('.')) {
				if("View".equals(name) || "ViewStub".equals(name)) {
					view = createViewByName(context, name, "android.view.", attrs);
				}
				if(view == null) {
					view = createViewByName(context, name, "android.widget.", attrs);
				}
				if(view == null) {
					view = createViewByName(context, name, "android.webkit.", attrs);
				}
			} else {
				view = LayoutInflater.from(context).createView(name, null, attrs);
			}
		} catch (Exception e) {
			e.printStackTrace();
			SkinLog.log("error while create " + name + " : " + e.getMessage());
		}

		return view;
	}

	private View createViewFromPrefixes(Context context, String name, AttributeSet attrs) {
		View view = null;
		// A lowercase view tag names its real class in the class attribute; if that is absent the
		// method returns null.
		if (name.equals("view")) {
			name = attrs.getAttributeValue(null, "class");
		}
		try {
			mConstructorArgs[0] = context;
			mConstructorArgs[1] = attrs;

			if (-1 == name.indexOf('.')) {
				for (int i = 0; i < PREFIXES.length; i++) {
					view = createViewFromInflater(context, name, PREFIXES[i]);
					if (view != null) {
						break;
					}
				}
			} else {
				view = createViewFromInflater(context, name, null);
			}
		} catch (Exception e) {
			return null;
		} finally {
			// Don't retain references on context.
			mConstructorArgs[0] = null;
			mConstructorArgs[1] = null;
		}

		return view;
	}

	private View createViewFromInflater(Context context, String name, String prefix) throws ClassNotFoundException, InflateException {
		// Cache key is the bare name, not prefix plus name, shared by all instances; failed loads
		// are not cached.
		Constructor<? extends View> constructor = sConstructorMap.get(name);
		try {
			if (null == constructor) {
				Class<? extends View> clazz = context.getClassLoader().loadClass(
						prefix != null ? (prefix + name) : name).asSubclass(View.class);

				constructor = clazz.getConstructor(CONSTRUCTOR_SIGNATURE);
				sConstructorMap.put(name, constructor);
			}
			constructor.setAccessible(true);
			View view = constructor.newInstance(mConstructorArgs);
			return view;
		} catch (Exception e) {
		}
		return null;
	}

	@SuppressLint("RestrictedApi")
	@Override
	public Context interceptContext(Context baseContext,View view,AttributeSet attrs) {
		// Views handle android:theme natively from API 21, so only older devices read it here;
		// app:theme is read on every level.
		final boolean isPre21 = Build.VERSION.SDK_INT < 21;
		//需要是旧版本并且是游离的View才会需要包装
		final boolean isOrphanView = isPre21 && isOrphanView(baseContext,(ViewParent)view);
		//如果是游离的View，需要获取它真实的context。view.getContext()
		Context context = isOrphanView&&view!=null?view.getContext():baseContext;

		// 低版本需要使用动态主题包装原来的 context
		return obtainThemedContext(context, attrs, isPre21, true);
	}

	/**
	 * Checks whether the given parent chain is detached from the activity's window.
	 */
	private boolean isOrphanView(Context context, ViewParent parent) {
		// Orphaned only with an Activity context and when no ancestor is the decor view or
		// attached to a window.
		if (parent == null) {
			return false;
		}
		if (context instanceof Activity) {
			View decorView = ((Activity)context).getWindow().getDecorView();
			while (parent != null) {
				if (parent == decorView) {
					return false; // We found a decor view, so we assume the view is not an orphan
				}
				if (!(parent instanceof View) || ViewCompat.isAttachedToWindow((View) parent)){
					return false; // Not a view, or a view with the ATW flag set, so assume not an orphan
				}
				parent = parent.getParent();
			}
			return true; // We tested all parents and haven't found a decor view, so assume this is a orphan
		} else {
			return false; // This isn't Activity context so assume this is not an orphan
		}
	}

	/**
	 * Allows us to emulate the {@code android:theme} attribute for devices before L.
	 */

	@SuppressLint("RestrictedApi")
	private static Context obtainThemedContext(Context context, AttributeSet attrs,
											   boolean useAndroidTheme, boolean useAppTheme) {
		int themeId = 0;
		final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.View, 0, 0);
		if (useAndroidTheme) {
			// First try reading android:theme if enabled
			themeId = ta.getResourceId(StyleableAttrs.View_android_theme, 0);
		}
		if (useAppTheme && themeId == 0) {
			// ...if that didn't work, try reading app:theme (for legacy reasons) if enabled
			themeId = ta.getResourceId(StyleableAttrs.View_theme, 0);

			if (themeId != 0) {
				// ...and if that worked, warn the user
				Log.i("SkinInflaterFactory","app:theme is now deprecated. "
						+ "Please move to using android:theme instead.");
			}
		}
		ta.recycle();

		// Skips wrapping when the context is already an AppCompat ContextThemeWrapper with the
		// same theme.
		if (themeId != 0 && (!(context instanceof ContextThemeWrapper)
				|| ((ContextThemeWrapper) context).getThemeResId() != themeId)) {
			// If the context isn't a ContextThemeWrapper, or it is but does not have
			// the same theme as we need, wrap it
			context = new ContextThemeWrapper(context, themeId);
		}
		return context;
	}

}
