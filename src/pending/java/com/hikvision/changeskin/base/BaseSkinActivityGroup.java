/*
 * Gives an ActivityGroup the same skinning as the other base activities: a SkinInflaterFactory on
 * its inflater, registration with SkinManager between onCreate and onDestroy, and a lazily built
 * SkinResources wrapper from getResources while skinning is enabled.
 */
package com.hikvision.changeskin.base;

import android.app.ActivityGroup;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hikvision.changeskin.SkinManager;
import com.hikvision.changeskin.SkinResources;
import com.hikvision.changeskin.api.Skinnable;
import com.hikvision.changeskin.utils.FontScaleUtils;

/**
 * 基础ActivityGroup，继承此ActivityGroup后的子类可以动态换肤
 */
public class BaseSkinActivityGroup extends ActivityGroup implements Skinnable {

	private Resources skinResources;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate and without resetting the inflater's factory flag, so this call
		// throws if the inflater already has a factory.
		getLayoutInflater().setFactory(new SkinInflaterFactory(this,this));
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
		// Font scale 1 updates the wrapper's configuration; any other scale only rescales the
		// wrapper, or the framework Resources if no wrapper exists yet.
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
