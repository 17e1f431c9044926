/*
 * A debug screen for choosing which backend the app calls, which identity address the account
 * screen uses, and whether RequestUtil.unsafeSSL is on. Each setting is read first, and its
 * listener is attached only after that, so filling in the initial state writes nothing back. The
 * cloud address is saved only when confirm is pressed. The identity and SSL choices are written to
 * their static fields as soon as they change.
 */
package hik.business.os.convergence.component.dokit

import android.os.Bundle
import android.widget.RadioButton

import androidx.appcompat.app.AppCompatActivity

import hik.business.os.convergence.R
import hik.business.os.convergence.app.ActivityCallback
import hik.business.os.convergence.app.retrofit.RequestUtil
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.utils.StatusBarUtils
import hik.business.os.convergence.databinding.ActivityPlatformSwitchBinding
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity

class PlatformSwitchActivity : AppCompatActivity(), ActivityCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPlatformSwitchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(this, R.color.color_status_bar, true)
        // mapOf keeps insertion order, so the buttons are visited in the order listed. The other
        // entry's empty address marks the one choice whose text field stays editable.
        val urls = mapOf<RadioButton, String>(
            binding.uat1 to "https://sgp-uat-1.cloud.example/",
            binding.uat2 to "https://sgp-uat-2.cloud.example/",
            binding.uat3 to "https://sgp-uat-3.cloud.example/",
            binding.uat4 to "https://sgp-uat-4.cloud.example/",
            binding.uat5 to "https://sgp-uat-5.cloud.example/",
            binding.uat6 to "https://sgp-uat-6.cloud.example/",
            binding.uat7 to "https://sgp-uat-7.cloud.example/",
            binding.uat8 to "https://sgp-uat-8.cloud.example/",
            binding.uat9 to "https://sgp-uat-9.cloud.example/",
            binding.uat9Inner to "https://sgp-uat-9-inner.cloud.example/",
            binding.sgpte to "https://isgptest.portal.example/",
            binding.eute to "https://ieutest.portal.example/",
            binding.dev1 to "http://dev-1.portal.example/",
            binding.dev3 to "https://dev-3.cloud.example/",
            binding.pe to "https://www.cloud.example/",
            binding.ucloud to "https://ucloud.ru-cloud.example/",
            binding.other to "",
        )
        // If DEFAULT_URL matches none of the listed addresses, no button starts checked. The field
        // then stays in its layout state, so a custom saved address can still be edited.
        urls.forEach { (view, url) ->
            if (url == CloudRetrofitClient.DEFAULT_URL) {
                view.isChecked = true
                binding.url.isEnabled = false
            }
            view.setOnClickListener { clicked ->
                // the buttons are not in one group, so keep a single one checked by hand
                urls.keys.forEach { it.isChecked = it == clicked }
                // Only a preset overwrites the field. Clicking other keeps whatever text was
                // there, so a preset can serve as a starting point for manual edits.
                if (url != "") {
                    binding.url.setText(url)
                }
                // The field is editable only for other. For example, clicking dev3 fills and locks
                // it, and clicking other afterwards unlocks it with that text still in place.
                binding.url.isEnabled = url == ""
            }
        }
        // This runs after the loop, so the field shows the current address whatever was matched.
        binding.url.setText(CloudRetrofitClient.DEFAULT_URL)
        binding.confirm.setOnClickListener {
            // The text is trimmed before saving, so stray spaces around a typed address are
            // dropped.
            CloudRetrofitClient.getInstance().setDefaultUrl(binding.url.text.toString().trim())
            finish()
        }
        // Any identityUrl that is not one of the three test addresses, the empty starting value
        // included, selects release.
        val checkedId = when (OneHikIdActivity.identityUrl) {
            "https://identity-test.vendor.example/" -> R.id.test
            "https://identity-uat.vendor.example/" -> R.id.uat
            "https://identity-dev.vendor.example/" -> R.id.dev
            else -> R.id.release
        }
        // check runs before the listener exists, so restoring the selection does not reassign
        // identityUrl.
        binding.oneHikId.check(checkedId)
        binding.oneHikId.setOnCheckedChangeListener { _, checkedId ->
            // The release address is in no file: release sets the empty identityUrl that
            // OneHikIdActivity starts with.
            OneHikIdActivity.identityUrl = when (checkedId) {
                R.id.release -> ""
                R.id.test -> "https://identity-test.vendor.example/"
                R.id.uat -> "https://identity-uat.vendor.example/"
                R.id.dev -> "https://identity-dev.vendor.example/"
                else -> ""
            }
        }
        val unsafeSSL = RequestUtil.unsafeSSL
        // The switch is set before its listener is attached, for the same reason as the identity
        // group.
        binding.sslSwitch.isChecked = unsafeSSL
        binding.sslSwitch.setOnCheckedChangeListener { _, isChecked ->
            RequestUtil.unsafeSSL = isChecked
        }
    }

    companion object {
        const val initialIndex = 0
    }
}
