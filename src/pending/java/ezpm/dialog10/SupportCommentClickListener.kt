package ezpm.dialog10

import android.view.View
import ezpm.callback.CallbackHolder
import hik.business.os.convergence.component.widget.dialog.SupportCommentDialog

class SupportCommentClickListener(val dialog: SupportCommentDialog, val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    with(dialog) {
      when (kind) {
        0 -> {
          // Surrounding whitespace is trimmed before the comment is sent.
          val comment = contentEditText?.text?.trim().toString()
          ratingCallback?.let {
            val holder = it.payload as CallbackHolder?
            if (holder != null) {
              @Suppress("UNCHECKED_CAST")
              val submit = holder.target as (String, String) -> Unit
              submit.invoke(level.toString(), comment)
            }
          }
          // Dismiss runs whether or not a callback is set.
          dismiss()
        }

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
