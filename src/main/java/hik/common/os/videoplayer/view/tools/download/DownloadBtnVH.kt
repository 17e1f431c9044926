package hik.common.os.videoplayer.view.tools.download

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.videoplayer.databinding.OsvpDownloadButtonLayoutBinding

/**
 * 下载按钮ViewHolder
 */
class DownloadBtnVH(val binding: OsvpDownloadButtonLayoutBinding) :
    RecyclerView.ViewHolder(binding.root)
