package ezpm.dialog10

import android.view.View
import hik.business.os.convergence.component.widget.dialog.SupportCommentDialog

class SupportCommentClickListener(val dialog: SupportCommentDialog, val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    with(dialog) {
      when (kind) {
        // kind 0: the submit click over an ezpm.callback.CallbackHolder payload, written against another version of SupportCommentDialog (the current one's payload is the submit callback itself, which its own ok button invokes; CallbackHolder is in no file); nothing builds it

        1 -> {
          ratingCallback?.let {
            (it.parameters as ClickCallback2?)?.onClick()
          }
          dismiss()
        }

        // Kinds 2 to 5 map to ratings 1 to 4. Any other kind gives rating 5.
        2 -> setRating(1)
        3 -> setRating(2)
        4 -> setRating(3)
        5 -> setRating(4)
        else -> setRating(5)
      }
    }
  }
}
