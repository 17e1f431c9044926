/*
 * Gives each card type, operate or patrol, its label resource.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

enum class CardTypeEnum(val resId: Int) {

    operateCard(R.string.axiom_operateCard),

    patrolCard(R.string.axiom_patrolCard)
}
