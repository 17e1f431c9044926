/*
 * Skinnable AppCompatActivity that installs SkinInflaterFactory as a Factory2 and passes it the
 * AppCompatDelegate, so tags the skin factory does not handle can still go to AppCompat's own view
 * creation. It registers with SkinManager from onCreate to onDestroy. While skinning is enabled,
 * getResources returns a lazily built wrapper and chooses a vector-tint variant when AppCompat
 * calls for one.
 */
package com.hikvision.changeskin.base;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.VectorEnabledTintResources;
import androidx.core.view.LayoutInflaterCompat;

import com.hikvision.changeskin.SkinManager;
import com.hikvision.changeskin.SkinResources;
import com.hikvision.changeskin.SkinVectorEnabledTintResources;
import com.hikvision.changeskin.api.Skinnable;
import com.hikvision.changeskin.utils.FontScaleUtils;

/**
 * 基础activity，继承此activity后的子类activity可以动态换肤
 */
public class BaseSkinAppCompatActivity extends AppCompatActivity implements Skinnable {
	private Resources skinResources;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		//需要在 super.onCreate(savedInstanceState) 之前执行
		LayoutInflater inflater = LayoutInflater.from(this);
		// Done before super.onCreate, so the skin factory is already in place when AppCompat sets
		// up its inflater.
		LayoutInflaterCompat.setFactory2(inflater, new SkinInflaterFactory(this,getDelegate(),this));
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

	@SuppressLint("RestrictedApi")
	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		FontScaleUtils.adjustFontScale(resources,resources.getDisplayMetrics());
		if (!SkinManager.getInstance().isSkinEnabled()) {
			return resources;
		}
		if (skinResources == null) {
			boolean shouldBeUsed = false;
			try{
				// Any exception from the restricted AppCompat check is swallowed and treated as
				// false, which falls back to plain SkinResources.
				shouldBeUsed = VectorEnabledTintResources.shouldBeUsed();
			}catch(Exception e){}

			if (shouldBeUsed){
				skinResources = new SkinVectorEnabledTintResources(this,resources);
			}else{
				skinResources = new SkinResources(this,resources);
			}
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
		if (newConfig.fontScale != 1) {//非默认值
			FontScaleUtils.adjustFontScale(skinResources==null?resources:skinResources,resources.getDisplayMetrics());
		}else{
			// Unlike the other base activities, the scale-1 branch here also requires skinning to
			// be enabled before it updates the wrapper's configuration.
			if (SkinManager.getInstance().isSkinEnabled()){
				if(skinResources != null){
					skinResources.updateConfiguration(newConfig, resources.getDisplayMetrics());
				}
			}
		}
		super.onConfigurationChanged(newConfig);
	}

}
