/*
 * Base fragment that registers itself with SkinManager once its view exists and unregisters in
 * onDestroy. It installs no inflater factory and no Resources wrapper of its own.
 */
package com.hikvision.changeskin.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hikvision.changeskin.SkinManager;
import com.hikvision.changeskin.api.Skinnable;

/**
 * 基础fragment，继承此fragment后的子类fragment可以动态换肤
 */
public class BaseSkinFragment extends Fragment implements Skinnable {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		SkinManager.getInstance().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SkinManager.getInstance().unregister(this);

	}

}
