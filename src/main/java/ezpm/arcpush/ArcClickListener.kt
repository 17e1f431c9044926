package ezpm.arcpush

import android.view.View
import app.chat.SiteHelper
import com.hikvision.hikconnect.axiom2.setting.communication.push.arc.NewArcPushFragment

/**
 * A receiver-center row of NewArcPushFragment (index 0 to 3): opens the push settings of the
 * center that ArcListSubscriber put at that index, by its ARC id. Only rows with a center are
 * shown, so the index is in the list.
 */
class ArcClickListener(val fragment: NewArcPushFragment, val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val arcId = fragment.items[index].sendARC.id
        SiteHelper.openArcPush(arcId, fragment.requireActivity())
    }
}
