package fenvitro.ui

import com.hikvision.hikconnect.axiom2.base.BaseContract

/**
 * The mobile network (SIM) setting screen (FenviTroSettingActivity) as its subscribers see it:
 * the view that FenviTroSubscriber reports waiting and errors to.
 */
interface Task : BaseContract.BaseView
