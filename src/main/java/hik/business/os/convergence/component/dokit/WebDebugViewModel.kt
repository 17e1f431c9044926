/*
 * Holds the web debug screen's state. Its fields are plain, so bound views refresh only through
 * explicit notifyPropertyChanged calls.
 */
package hik.business.os.convergence.component.dokit

import androidx.databinding.BaseObservable

class WebDebugViewModel : BaseObservable() {

  var url = ""

  var hasUrl = false

  var onsiteUrl = "http://10.18.82.48:8888/onsite.html#/"

  var upgradeUrl = "http://10.18.81.16:8888/mobilesharelocal.html#/eco/upgrade"
}
