/*
 * Binds each string in items to a row inflated from email_item_layout, showing it as the row's
 * text and giving the row's root a click listener built from this adapter and that string.
 */
package hik.business.os.convergence.feature.account.login.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.access.dispatch.ActionClickListener

import hik.business.os.convergence.R

/**
 * The e-mail domain suggestions ("@gmail.com" ...) shown above the keyboard; a tap hands the
 * suffix to onItemClickListener.
 */
class EmailListAdapter : RecyclerView.Adapter<EmailViewHolder>() {
    /**
     * The setter is the default one, so assigning or changing the list does not redraw rows until
     * the caller notifies the adapter.
     */
    var items: MutableList<String> = mutableListOf()
    var onItemClickListener: (String) -> Unit = {}

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailViewHolder {
        return EmailViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.email_item_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: EmailViewHolder, position: Int) {
        val email = items[position]
        holder.emailView.text = email
        // The listener is rebound on every bind, so a recycled row always carries its current
        // suffix.
        holder.rootLayout.setOnClickListener(ActionClickListener(19, this, email))
    }
}
