/*
 * Makes an AppCompatActivity skinnable: its layout inflater goes through SkinInflaterFactory, and
 * getResources returns a SkinResources wrapper while SkinManager reports skinning enabled.
 * onCreate installs the factory before super.onCreate, then registers the activity with
 * SkinManager, and onDestroy unregisters it. The wrapper is built lazily in getResources and also
 * used by onConfigurationChanged, which passes font scale or configuration changes to whichever
 * Resources object is active.
 */
package com.hikvision.changeskin.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hikvision.changeskin.SkinManager;
import com.hikvision.changeskin.SkinResources;
import com.hikvision.changeskin.api.Skinnable;
import com.hikvision.changeskin.utils.FontScaleUtils;

import java.lang.reflect.Field;

/**
 * 基础activity，继承此activity后的子类activity可以动态换肤
 */
public class BaseSkinActivity extends AppCompatActivity implements Skinnable {
	/**
	 * Created on the first getResources call made while skinning is enabled, then reused; null
	 * means only the framework Resources have been handed out.
	 */
	private Resources skinResources;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		//需要在 super.onCreate(savedInstanceState) 之前执行
		LayoutInflater layoutInflater = getLayoutInflater();
		boolean factoryCleared = false;
		try {
			// Clearing the private mFactorySet flag lets setFactory run even if this inflater
			// already has a factory; otherwise it throws IllegalStateException. If the field is
			// missing, the error is printed and the factory is still set when none is installed yet.
			Field mFactorySet = LayoutInflater.class.getDeclaredField("mFactorySet");
			mFactorySet.setAccessible(true);
			mFactorySet.setBoolean(layoutInflater, false);
			factoryCleared = true;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// If the flag could not be reset and a factory already exists, the existing one is kept
		// rather than risking the exception.
		if (factoryCleared || layoutInflater.getFactory() == null) {
			layoutInflater.setFactory(new SkinInflaterFactory(this,this));
		}
		super.onCreate(savedInstanceState);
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
		// Each call passes the framework Resources through FontScaleUtils first, even when it
		// returns them unwrapped.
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
		// A scale other than 1 only rescales the active Resources; a scale of exactly 1 pushes the
		// full configuration into the wrapper, and is skipped when no wrapper exists.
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
