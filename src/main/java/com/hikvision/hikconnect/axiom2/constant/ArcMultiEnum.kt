/*
 * Lists the ARC mode values, each with an optional label resource. Every entry shown sets one.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

enum class ArcMultiEnum (val value :String,val resId :Int ?=null){
        None("None",R.string.ax2_none),
        /**
         * Hungary is stored as "Multi".
         */
        Hungary( "Multi",R.string.ax2_multi_company),
        FranceARC( "FranceARC",R.string.ax2_frencharc);
        companion object {

        }
    }
