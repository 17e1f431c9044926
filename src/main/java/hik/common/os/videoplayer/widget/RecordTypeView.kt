/*
 * Row of record-type icons inflated from a view binding, whose visibilities setRecordType sets
 * from a list of integer codes.
 */
package hik.common.os.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import hik.common.os.videoplayer.databinding.OsvpRecordTypeViewBinding

class RecordTypeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Attaching to this LinearLayout puts the inflated icons directly into the row.
     */
    private val binding =
        OsvpRecordTypeViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init(context)
    }

    private fun init(context: Context) {

    }

    /**
     * Each icon shows only if its code is in types: 3 event, 4 vehicle, 5 person, 7 animal, 6
     * manual label, 2 event label; the time icon is always hidden, and an empty list hides every
     * icon.
     */
    fun setRecordType(types: List<Int>) {
        binding.timeRecordIv.visibility = GONE
        binding.eventRecordIv.visibility = if (types.contains(3)) VISIBLE else GONE
        binding.targetVehicleIv.visibility = if (types.contains(4)) VISIBLE else GONE
        binding.targetPersonIv.visibility = if (types.contains(5)) VISIBLE else GONE
        binding.targetAnimalIv.visibility = if (types.contains(7)) VISIBLE else GONE
        binding.labelManualIv.visibility = if (types.contains(6)) VISIBLE else GONE
        binding.labelEventIv.visibility = if (types.contains(2)) VISIBLE else GONE
    }
}
