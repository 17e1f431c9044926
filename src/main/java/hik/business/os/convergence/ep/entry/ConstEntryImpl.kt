/*
 * Registers an IConstEntry under the router path /flutter/const; its init does nothing with the
 * given context.
 */
package hik.business.os.convergence.ep.entry

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import hik.business.os.convergence.entry.IConstEntry

@Route(path = "/flutter/const")
public class ConstEntryImpl : IConstEntry {
    override fun init(context: Context?) {
    }
}
