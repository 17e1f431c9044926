/*
 * Shows device accounts in a RecyclerView, one row per DeviceAccountBean with its serial, password
 * and verification code. The list is fixed at construction, and each holder keeps the generated
 * item binding, so binding a row only sets three text fields.
 */
package hik.business.os.convergence.component.dokit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import hik.business.os.convergence.databinding.ItemDeviceAccountDataLayoutBinding
import hik.business.os.convergence.model.bean.account.DeviceAccountBean

/**
 * 为了调试设备账号数据
 */
class DeviceAccountDataAdapter(private val items: List<DeviceAccountBean>) :
    RecyclerView.Adapter<DeviceAccountDataAdapter.MyViewHolder>() {

    class MyViewHolder(val binding: ItemDeviceAccountDataLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * The parent is passed for layout params but the row is not attached, since RecyclerView
         * adds the row itself.
         */
        val binding = ItemDeviceAccountDataLayoutBinding.inflate(inflater, parent, false)
        return MyViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val dataBean = items[position]
        with(holder.binding) {
            serialContent.text = dataBean.deviceSerial
            passwordContent.text = dataBean.password
            verificationContent.text = dataBean.verificationCode
        }
    }
}
