/*
 * Holds a single read-only Boolean flag named supportManager, nothing else.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
class SolarStatusBean(val supportManager: Boolean)
