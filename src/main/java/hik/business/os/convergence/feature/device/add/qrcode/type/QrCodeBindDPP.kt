/*
 * Recognises invite-registration links in scanned codes and starts binding the scanned invite.
 * handleScan checks the entry permission, matches the code against the cached server base or its
 * counterpart host, and parses exactly three query pairs into a BindDppParam. canHandle calls it
 * with no callback, so only the boolean is computed. handleScanResult passes a callback that
 * either routes to the already bound account's pages or sends the invite for validation.
 */
package hik.business.os.convergence.feature.device.add.qrcode.type

import ezpm.qrscan.QrCodeHandler

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap

import app.torvarex.AppHelper as AppActivityManager
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import ezpm.rxutil.RxSchedulers
import app.login.server.TinkDispatchAdapter
import ezpm.bind.DppErrorAction
import ezpm.bind.DppSuccessAction
import ezpm.function.FunctionAdapter as ConsumerAdapter
import hik.business.os.convergence.feature.account.login.server.LoginServer
import ezpm.scan2.ScanHelper
import ezpm.util.AppContext
import hik.business.os.convergence.feature.me.servicer.DppErrorActivity
import hik.business.os.convergence.feature.me.servicer.ServicerActivity
import hik.business.os.convergence.model.bean.param.BindDppParam
import hik.business.os.convergence.model.bean.param.ValidDppParam
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.type.EntryType
import app.callback6.AccountPrefs as AppPreferences

class QrCodeBindDPP : QrCodeHandler {

    override fun getEntry(): EntryType? {
        return EntryType.DPP_BIND
    }

    /**
     * Returns whatever handleScan returns, so a code that parses counts as handled even when no
     * activity is current and the callback exits early.
     */
    override fun handleScanResult(qrCode: String, barcodeImage: Bitmap?, fromLivePreview: Boolean, format: BarcodeFormat?): Boolean {
        return handleScan(qrCode) { bindDppParam ->
            val ctx = AppActivityManager.getInstance().currentActivity ?: return@handleScan

            // A previous binding is read from preferences; when it is set, no request is sent and
            // the scanner is stopped at once. An empty stored account goes to the error page
            // instead of the servicer page.
            val isBind = AppPreferences.instance().preferences.getBoolean(KEY_IS_BIND_DPP, false)
            if (isBind) {
                val account = AppPreferences.instance().preferences.getString(KEY_DPP_ACCOUNT, "")
                if (account.isNullOrEmpty()) {
                    ctx.startActivity(Intent(ctx, DppErrorActivity::class.java))
                } else {
                    AppContext.startServicerActivity(ctx, true, bindDppParam, account)
                }
                BarScanner.stop()
            } else {
                // Unbound: the loading view is shown and only the invite account is sent for
                // validation. The success action then gets the full parsed param, and the error
                // action gets the raw code.
                BarScanner.showLoading()
                // (ResultCallback(ctx, bindDppParam) / ViewModelObserver(ctx, qrCode), in no file) The
                // reply's two ends as the current scan path (action.dispatch.ComposerActionLambda
                // kind 27) has them: the bean unwrapped (TinkDispatchAdapter 8), then
                // ezpm.bind.DppSuccessAction / DppErrorAction with the same captured values.
                RxSchedulers.ioToMain(
                    CloudRetrofitClient.getInstance().api
                        .validDpp(ValidDppParam(bindDppParam.inviteAccount))
                        .flatMapSingle(TinkDispatchAdapter(8) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any?>>)
                ).subscribe(
                    ConsumerAdapter(DppSuccessAction(0, ctx, bindDppParam), 10),
                    ConsumerAdapter(DppErrorAction(ctx, 0, qrCode), 11)
                )
            }
        }
    }

    override fun canHandle(qrCode: String): Boolean {
        return handleScan(qrCode, null)
    }

    /**
     * canHandle passes a null callback, so it only tests the code. Returns true only when the
     * entry is permitted and all three pairs parse. The callback runs only after that.
     */
    fun handleScan(qrCode: String, function: ((bindDppParam: BindDppParam) -> Unit)?): Boolean {
        val allowedList = ScanHelper.entryPermissions
        // A forbidden entry rejects every code before any parsing, so canHandle is false as well.
        if (!ScanHelper.isEntryPermitted(EntryType.DPP_BIND)) {
            return false
        }

        // A register link may point at the cached host or at its counterpart domain
        val baseUrl = CloudRetrofitClient.getInstance().cacheUrl
        // Builds the counterpart base: the primary domain is swapped for the secondary or back,
        // and any regional base maps to REFER_URL_REGIONAL. Otherwise the cached base itself is
        // used, so codes pointing at either host are accepted.
        val bandBaseUrl = when {
            baseUrl!!.contains(DOMAIN_PRIMARY) -> baseUrl!!.replace(DOMAIN_PRIMARY, DOMAIN_SECONDARY)
            baseUrl!!.contains(DOMAIN_SECONDARY) -> baseUrl!!.replace(DOMAIN_SECONDARY, DOMAIN_PRIMARY)
            baseUrl!!.startsWith(REFER_URL_REGIONAL) || baseUrl!!.startsWith(REFER_URL_REGIONAL_OLD) -> {
                REFER_URL_REGIONAL
            }
            else -> baseUrl
        }

        var params: List<String> = emptyList()
        // Only the text between the first and any second register flag is used, split on
        // ampersands. For example, base plus flag plus inviteAccount=a&accountType=1&country=2
        // gives three pairs.
        if (qrCode.startsWith(baseUrl + DOMAIN_PARAMS_FLAG)
            || qrCode.startsWith(bandBaseUrl + DOMAIN_PARAMS_FLAG)) {
            val arrays = qrCode.split(DOMAIN_PARAMS_FLAG)
            if (arrays.size > 1) {
                val str = arrays[1]
                if (str.isNotEmpty()) {
                    params = str.split("&")
                }
            }
        }

        // Exactly three pairs are needed, in fixed order: account, type, then country. A missing,
        // extra or reordered pair, or a value holding its own equals sign, changes a split size
        // and returns false.
        if (params.size == 3) {
            return try {
                var accountParams = params[0].split("=")
                var inviteAccount = ""
                if (accountParams.size == 2 && accountParams[0] == PARAMS_ACCOUNT) {
                    inviteAccount = accountParams[1]
                } else {
                    return false
                }

                accountParams = params[1].split("=")
                var accountType = 0
                if (accountParams.size == 2 && accountParams[0] == PARAMS_TYPE) {
                    // A non-numeric value throws NumberFormatException, which is caught below and
                    // turned into false.
                    accountType = accountParams[1].toInt()
                } else {
                    return false
                }

                accountParams = params[2].split("=")
                var country = 0
                if (accountParams.size == 2 && accountParams[0] == PARAMS_COUNTRY) {
                    country = accountParams[1].toInt()
                } else {
                    return false
                }

                // The constructor takes country before accountType, the reverse of the query
                // order; the example above builds BindDppParam(a, 2, 1).
                function?.invoke(BindDppParam(inviteAccount, country, accountType))
                true
            } catch (exception: NumberFormatException) {
                exception.printStackTrace()
                false
            } catch (exception: Resources.NotFoundException) {
                exception.printStackTrace()
                false
            }
        }
        return false
    }

    companion object {
        private const val DOMAIN_PRIMARY = ".portal-a.example/"
        private const val DOMAIN_SECONDARY = ".portal-b.example/"
        private const val DOMAIN_PARAMS_FLAG = "#/register?"
        private const val REFER_URL_REGIONAL = "https://regional-portal.example/"
        private const val REFER_URL_REGIONAL_OLD = "https://regional-portal.example/"

        private const val PARAMS_ACCOUNT = "inviteAccount"
        private const val PARAMS_TYPE = "accountType"
        private const val PARAMS_COUNTRY = "country"

        private const val KEY_IS_BIND_DPP = "is_bind_dpp"
        private const val KEY_DPP_ACCOUNT = "dpp_account"
    }
}
