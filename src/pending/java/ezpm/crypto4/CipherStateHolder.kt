/*
 * Keeps an AppHelper state as a SingletonHolderU with no members of its own.
 */
package ezpm.crypto4

import app.torvarex.AppHelper
import ezpm.registry.SingletonHolderU

internal class CipherStateHolder(val state: AppHelper) : SingletonHolderU
