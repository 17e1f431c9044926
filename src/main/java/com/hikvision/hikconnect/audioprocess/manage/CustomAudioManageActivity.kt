package com.hikvision.hikconnect.audioprocess.manage

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.base.BaseActivity

/**
 * The custom voice management screen (route /audio/process/customAudioManageActivity, opened from
 * CommonVoiceSelectActivity with no extras and no result): it hosts CustomAudioManageFragment.
 * Written from its starters.
 */
@Route(path = "/audio/process/customAudioManageActivity")
class CustomAudioManageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CustomAudioManageFragment())
                .commit()
        }
    }
}
