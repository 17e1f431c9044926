/*
 * Shows the dev upload log screen as one RecyclerView list: a header for logs not yet uploaded
 * followed by their rows, then a header for uploaded logs followed by theirs. setData flattens the
 * two model lists into LogItem entries and hands them to an AsyncListDiffer, whose current list
 * then drives item count, view types and binding. Each view type has its own binding and holder;
 * header and row buttons call the DevUploadManager singleton to retry pending uploads or upload
 * one log again.
 */
package hik.common.os.usersubmitlog.dev.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import hik.common.os.usersubmitlog.databinding.OsulDevItemUnuploadedBinding
import hik.common.os.usersubmitlog.databinding.OsulDevItemUploadedBinding
import hik.common.os.usersubmitlog.databinding.OsulDevTagUnuploadedBinding
import hik.common.os.usersubmitlog.databinding.OsulDevTagUploadedBinding
import hik.common.os.usersubmitlog.dev.model.UnUploadedViewModel
import hik.common.os.usersubmitlog.dev.model.UploadStatus
import hik.common.os.usersubmitlog.dev.model.UploadedViewModel
import hik.common.os.usersubmitlog.dev.upload.DevUploadManager
import hik.common.os.usersubmitlog.util.DateUtils

class DevUploadLogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val VIEW_TYPE_UNUPLOADED_TAG = 0
        private const val VIEW_TYPE_UNUPLOADED = 1
        private const val VIEW_TYPE_UPLOADED_TAG = 2
        private const val VIEW_TYPE_UPLOADED = 3
    }

    /**
     * Diffs each submitted list off the main thread and exposes the result as currentList; log
     * rows match by key and headers by count, so a header whose count changes is replaced rather
     * than updated, and contents are compared with LogItem's equals.
     */
    private val differ =
        AsyncListDiffer(this, object : DiffUtil.ItemCallback<LogItem>() {
            override fun areItemsTheSame(oldItem: LogItem, newItem: LogItem): Boolean {
                return if (oldItem is LogItem.UnuploadedItem && newItem is LogItem.UnuploadedItem) {
                    oldItem.data.key == newItem.data.key
                } else if (oldItem is LogItem.UploadedItem && newItem is LogItem.UploadedItem) {
                    oldItem.data.key == newItem.data.key
                } else if (oldItem is LogItem.UnuploadedTag && newItem is LogItem.UnuploadedTag) {
                    oldItem.num == newItem.num
                } else if (oldItem is LogItem.UploadedTag && newItem is LogItem.UploadedTag) {
                    oldItem.num == newItem.num
                } else {
                    false
                }
            }

            override fun areContentsTheSame(oldItem: LogItem, newItem: LogItem): Boolean {
                return oldItem == newItem
            }

        })

    inner class UploadedTagViewHolder(private val binding: OsulDevTagUploadedBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LogItem.UploadedTag) {
            binding.uploadedTv.text = "已上传(${item.num})"
        }
    }

    inner class UnuploadedTagViewHolder(private val binding: OsulDevTagUnuploadedBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LogItem.UnuploadedTag) {
            binding.unuploadedTv.text = "未上传(${item.num})"
        }
    }

    inner class UnuploadedViewHolder(private val binding: OsulDevItemUnuploadedBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UnUploadedViewModel) {
            binding.tvChild.text = item.name
            binding.tvUpload.setText(item.uploadStatus.resId)
            // Color is set on every bind because holders are reused across rows.
            when (item.uploadStatus) {
                UploadStatus.Waiting, UploadStatus.Uploading -> {
                    binding.tvUpload.setTextColor(Color.YELLOW)
                }
                UploadStatus.Failed -> {
                    binding.tvUpload.setTextColor(Color.RED)
                }
            }

            val failMsg = item.failMsg
            // Both branches set visibility so a reused holder never keeps a previous row's error
            // text.
            if (failMsg != null) {
                binding.errorMsgTv.text = failMsg
                binding.errorMsgTv.visibility = View.VISIBLE
            } else {
                binding.errorMsgTv.visibility = View.GONE
            }
        }
    }

    inner class UploadedViewHolder(private val binding: OsulDevItemUploadedBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UploadedViewModel) {
            binding.tvChild.text = item.name
            binding.uploadTimeTv.text = "上传时间：${DateUtils.getDateTime(item.uploadedTime)}"
            // The listener is replaced on each bind so the captured key always belongs to the row
            // now shown.
            binding.uploadIv.setOnClickListener {
                DevUploadManager.getInstance().uploadAgain(item.key)
            }
        }
    }

    override fun getItemCount(): Int {
        // Reads the differ's list, which changes only after a submitted diff finishes, so count,
        // types and binding all see the same snapshot.
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so every LogItem subtype must be listed here; a new subtype
        // also needs a holder in onCreateViewHolder and a branch in onBindViewHolder.
        return when (differ.currentList[position]) {
            is LogItem.UnuploadedItem -> VIEW_TYPE_UNUPLOADED
            is LogItem.UploadedItem -> VIEW_TYPE_UPLOADED
            is LogItem.UnuploadedTag -> VIEW_TYPE_UNUPLOADED_TAG
            is LogItem.UploadedTag -> VIEW_TYPE_UPLOADED_TAG
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_UNUPLOADED_TAG -> {
                val binding = OsulDevTagUnuploadedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                // Attached once at creation because retrying does not depend on which data the
                // header is bound to.
                binding.retryIv.setOnClickListener {
                    DevUploadManager.getInstance().retry()
                }
                UnuploadedTagViewHolder(binding)
            }
            VIEW_TYPE_UNUPLOADED -> {
                val binding = OsulDevItemUnuploadedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                UnuploadedViewHolder(binding)
            }
            VIEW_TYPE_UPLOADED_TAG -> {
                val binding = OsulDevTagUploadedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                UploadedTagViewHolder(binding)
            }
            VIEW_TYPE_UPLOADED -> {
                val binding = OsulDevItemUploadedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                UploadedViewHolder(binding)
            }
            else -> {
                // Only reachable if getItemViewType returns a value not handled here.
                throw IllegalArgumentException("Unknown view type: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because RecyclerView binds a holder only at positions whose view type
        // matches the one it was created for, and getItemViewType maps each LogItem kind to one
        // holder type.
        when (holder) {
            is UnuploadedTagViewHolder -> {
                val item = differ.currentList[position] as LogItem.UnuploadedTag
                holder.bind(item)
            }
            is UnuploadedViewHolder -> {
                val item = (differ.currentList[position] as LogItem.UnuploadedItem).data
                holder.bind(item)
            }
            is UploadedTagViewHolder -> {
                val item = differ.currentList[position] as LogItem.UploadedTag
                holder.bind(item)
            }
            is UploadedViewHolder -> {
                val item = (differ.currentList[position] as LogItem.UploadedItem).data
                holder.bind(item)
            }
        }
    }

    /**
     * Flattens both lists into one: with 2 unuploaded and 1 uploaded log the result is
     * [UnuploadedTag(2), row, row, UploadedTag(1), row], five items; headers are added even when a
     * list is empty, showing a count of 0.
     */
    fun setData(data1: List<UnUploadedViewModel>, data2: List<UploadedViewModel>) {
        val logItems = mutableListOf<LogItem>()
        logItems.add(LogItem.UnuploadedTag(data1.size))
        logItems.addAll(data1.map(LogItem::UnuploadedItem))
        logItems.add(LogItem.UploadedTag(data2.size))
        logItems.addAll(data2.map(LogItem::UploadedItem))
        // A fresh list is built each call, so the differ never receives the same list instance
        // twice.
        differ.submitList(logItems)
    }
}
