/*
 * Holds one read-only integer status value in the field battryStatus.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
class SolarElectricBean(val battryStatus: Int)
