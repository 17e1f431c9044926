/*
 * Adds no members to IProvider and serves only as a lookup type.
 */
package hik.business.os.convergence.entry

import com.alibaba.android.arouter.facade.template.IProvider

interface IConstEntry : IProvider
