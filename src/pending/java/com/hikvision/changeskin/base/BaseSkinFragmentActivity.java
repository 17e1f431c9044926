/*
 * Skinnable FragmentActivity: after super.onCreate it forces SkinInflaterFactory onto the layout
 * inflater by resetting the inflater's private factory-set flag, then registers with SkinManager
 * until onDestroy. While skinning is enabled, getResources returns a lazily created SkinResources
 * wrapper, which onConfigurationChanged keeps in step with font scale and configuration changes.
 */
package com.hikvision.changeskin.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import com.hikvision.changeskin.SkinManager;
import com.hikvision.changeskin.SkinResources;
import com.hikvision.changeskin.api.Skinnable;
import com.hikvision.changeskin.utils.FontScaleUtils;

import java.lang.reflect.Field;

/**
 * 基础activity，继承此activity后的子类activity可以动态换肤
 *
 */
public class BaseSkinFragmentActivity extends FragmentActivity implements Skinnable {

	/**
	 * Null until getResources first runs with skinning enabled; reused afterwards.
	 */
	private Resources skinResources;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The factory is set inside the try, so if the field lookup or write fails, the activity
		// inflates without the skin factory. Clearing the flag first keeps setFactory from
		// throwing when a factory is already set.
		try {
			Field mFactorySet = LayoutInflater.class.getDeclaredField("mFactorySet");
			mFactorySet.setAccessible(true);
			mFactorySet.setBoolean(getLayoutInflater(), false);
			getLayoutInflater().setFactory(new SkinInflaterFactory(this, this));
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		SkinManager.getInstance().register(this);
		if (SkinManager.getInstance().isSkinEnabled()){
			FontScaleUtils.adjustFontScale(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		SkinManager.getInstance().unregister(this);
	}

	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		FontScaleUtils.adjustFontScale(resources,resources.getDisplayMetrics());
		if (!SkinManager.getInstance().isSkinEnabled()) {
			return resources;
		}
		if (skinResources == null) {
			skinResources = new SkinResources(this,resources);
		}

		if (skinResources != null) {
			FontScaleUtils.adjustFontScale(skinResources,resources.getDisplayMetrics());
			return skinResources;
		}
		return resources;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Resources resources = super.getResources();

		// Scale 1 updates the wrapper's configuration; other scales only rescale the active
		// Resources.
		if (newConfig.fontScale != 1) {//非默认值
			FontScaleUtils.adjustFontScale(skinResources==null?resources:skinResources,resources.getDisplayMetrics());
		}else{
			if(skinResources != null){
				skinResources.updateConfiguration(newConfig, resources.getDisplayMetrics());
			}
		}
		super.onConfigurationChanged(newConfig);
	}

}
