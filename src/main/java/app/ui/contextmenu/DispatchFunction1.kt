package app.ui.contextmenu


import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.input.TextFieldValue

import app.toast.ToastRequest

import hik.common.os.alarm.entiies.store.HostDomainSnapshot
import hik.common.os.alarm.entiies.store.SubDeviceDomainSnapshot
import hik.common.os.alarm.entiies.store.SubsystemDomainSnapshot
import hik.common.os.alarm.entiies.store.hostDedupKeyOf
import hik.common.os.alarm.entiies.store.subDevicesOf
import hik.common.os.alarm.entiies.store.subsystemsOf
import hik.common.os.alarm.usecase.dto.saas.SubDeviceDto
import hik.common.os.alarm.usecase.interactor.subdevice.toSubDeviceLabel
import hik.common.os.axalarmmodule.home.CloudUserManager

// Single-argument callback that dispatches to one of several bodies selected by [kind].
class DispatchFunction1(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 0-5 and 25: Compose text (process-text, font resolver, TextFieldValue saver) and androidx.window's own lambdas, merged here by R8; nothing in the program builds them.
        // Kinds 10, 11, 16, 17, 26 stand inline in their hosts' lambdas (AddQuickOperatePresenter's buildQuickOperateInfos /
        // insertQuickOperateEntity, OSVPPlaybackMemoryCache.getHistoryDayImageList, DeviceCapDao_Impl.deleteAllTask).
        6 -> subDevicesOf(p1 as SubDeviceDomainSnapshot)
        7 -> subsystemsOf(p1 as SubsystemDomainSnapshot)
        8 -> hostDedupKeyOf(p1 as HostDomainSnapshot)
        9 -> toSubDeviceLabel(p1 as SubDeviceDto)
        12 -> {
            p1 as AnimatedContentTransitionScope<*>
            ContentTransform(
                fadeIn(tween(180, easing = FastOutSlowInEasing))
                    + scaleIn(tween(180, easing = FastOutSlowInEasing), initialScale = 0.96f),
                fadeOut(tween(180, easing = FastOutSlowInEasing))
                    + scaleOut(tween(180, easing = FastOutSlowInEasing), targetScale = 0.98f),
                sizeTransform = SizeTransform(clip = false),
            )
        }
        13 -> {
            val request = p1 as ToastRequest?
            if (request != null) request.id else -1L
        }
        14 -> {
            p1 as Offset
            Unit
        }
        15 -> {
            p1 as Throwable
            Unit
        }
        18 -> (p1 as io.reactivex.disposables.Disposable).isDisposed()
        // 19, 20 (OSVPAccessWalkieButton.onWalkieStateChanged, OSVPAccessWalkieControl.voicePlayStopCallback) were written against another version of those views; nothing builds them.
        21 -> {
            p1 as Boolean
            Unit
        }
        22 -> {
            p1 as Throwable
            Unit
        }
        23 -> {
            p1 as Boolean
            Unit
        }
        24 -> {
            p1 as Boolean
            Unit
        }
        // Kind 27 stands inline in CloudUserManager.createBatchRequest (`onErrorResumeNext(::emptyOnError)`); nothing builds it.
        28 -> CloudUserManager.onBatchModifySuccess(p1 as Boolean)
        else -> CloudUserManager.onBatchModifyFailed(p1 as Throwable)
    }
}
