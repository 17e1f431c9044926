package app.dispatch3

import com.dalsabex.b_os_apnetworkconfigplugin.tool.wifi.WiFiConnecter
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.system.timeSetting.DevTimeSettingActivity

import app.popup.SwitchRunnable
import app.telephony.WifiUtils
// The SSID matcher that FloatingTask's connect pass uses (ezpm.wifimatch.SsidMatcher is the same class under another name).
import ezpm.ssid.SsidMatcher

import hik.business.os.convergence.feature.account.biometric.DeviceCredentialFragment

/**
 * Runs one action on target, chosen by actionId. target must be the type its branch casts to, or
 * run throws ClassCastException. An id with no branch throws IllegalStateException.
 */
class ActionRunnable(@JvmField val target: Any, @JvmField val value: Boolean, @JvmField val actionId: Int) : Runnable 
{
    // Shorthand for action 2, with the arguments in the opposite order.
    constructor(isSuccess: Boolean, target: DevTimeSettingActivity) : this(target, isSuccess, 2)

    // Runs the action selected by actionId on target with value
    override fun run() 
    {
        when (actionId) 
        {
            // Actions 0, 3, 4, 12, 13: media3 (DownloadHelper, PreCacheHelper, AudioRendererEventListener), CameraX (AudioStreamImpl) and material (ViewUtils)'s own lambdas, merged here by R8; nothing in the program builds them.
            // Action 9 (FloatingMagnetView edge re-snap) stands in app.support.FloatingTask kind 0, which FloatingMagnetView posts.
            // Actions 1, 6, 8, 10 and the former else stand inline in their hosts: OSCWSwitch's completion post, OSVPPlaybackRecordSearchModeFragment's picture-search listener, OSVPAccessActivity.onWindowFocusChanged's post, OSVPAccessIsolatedPlayScheduler's syncSingleWindowSelectionAndPlayback post, LoginV2Activity's adjustLayoutHeight post.
            2 ->
            {
                val act = target as DevTimeSettingActivity
                // On success the activity shows a toast and finishes. On failure it shows a toast
                // and reloads the time data so the screen can be edited again.
                if (value)
                {
                    act.showToast(R.string.save_success);
                    act.finish();
                }
                else
                {
                    act.showToast(R.string.ax_alarm_save_fail);
                    act.mPresenter.loadTimeData();
                }
            }
            5 ->
            {
                val act = target as DeviceCredentialFragment
                try 
                {
                    // Any failure to remove the fragment is swallowed, so resultCallback still receives
                    // value.
                    act.getParentFragmentManager().beginTransaction().remove(act).commitNowAllowingStateLoss()
                } 
                catch (ignored: Throwable) {}
                act.resultCallback?.invoke(value)
            }
            7 ->
            {
                val mTarget = target as WiFiConnecter
                val mHandler = mTarget.handler
                val mWifiManager = mTarget.wifiManager

                // isConnecting is checked again for every scan result, so a cancel during the loop
                // stops any further connect attempt. Only the first matching SSID is tried.
                if (WiFiConnecter.isConnecting)
                {
					val results = mWifiManager.scanResults
					if (results != null)
					{
						for (scanResult in results)
						{
                            if (!WiFiConnecter.isConnecting) return;

                            if (SsidMatcher.matches(mTarget.ssid, scanResult.SSID, WiFiConnecter.ssidMatchRule))
							{
								val connected = try
								{
									if (WiFiConnecter.useSsidConnect) WifiUtils.connectToScanResult(mWifiManager, mTarget.ssid!!, mTarget.password!!, scanResult)
                                    else WifiUtils.saveAndConnect(mWifiManager, scanResult, mTarget.password);
                                }
								catch (e: Exception) { e.printStackTrace(); false }
								// A connect call that returns false or throws posts SwitchRunnable
								// action 11 (failure 4, release) on the connecter's handler.
								if (!connected) mHandler.post(SwitchRunnable(mTarget, 11));
								break
							}
						}
					}
					// Message 0 is queued after 5000 ms when value is true, even if nothing
					// matched. This is skipped when not connecting or when the loop returned
					// early.
					if (value) mHandler.sendEmptyMessageDelayed(0, 5000);
				}
			}
			// 11 (Axiom2SubSystemDetailFragment's binding.expandSwitch) was written against another version of Axiom2SubSystemDetailFragment; nothing builds it.
			else -> throw IllegalStateException("ActionRunnable action " + actionId)
		}
	}
}
