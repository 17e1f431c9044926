package ezpm.flutterservice

import app.login2.PageSelectedListener

/**
 * The area-pick listener of the "country_select_view" page that Flutter opens through
 * CommonServiceImpl, written from that one call site. The dialog saves a manual pick
 * itself; no channel method in any file sends the picked area back to Flutter.
 */
class AreaSelectedListener(val isRegister: Boolean) : PageSelectedListener {

    // Its effect is in no file: does nothing.
    override fun onSelected(position: Int) {
    }
}
