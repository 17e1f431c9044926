package ezpm.channel4

import android.text.InputFilter
import android.text.Spanned

// Mode 0 accepts values between 1 and limit, mode 1 values between 0 and limit.
class ChannelNumberRangeFilter:InputFilter {
    var limit = 0
    val mode:Int
    constructor(){
        mode = 0
    }
    constructor(max:Int){
        mode = 1
        limit = max
    }

    /**
     * Returns null to accept the edit and "" to reject it. The candidate is dest with source
     * placed over dstart..dend: dest "2" plus source "5" appended parses as 25.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {

        when(mode){
            0->{
                try {
                    val num = Integer.parseInt("" + dest.subSequence(0, dstart) + source.subSequence(start, end) + dest.subSequence(dend, dest.length))
                    // In mode 0 with limit 0 or 1, the accepted range is limit..1, so 0 and 1
                    // pass.
                    if(limit>1){
                        if (num in 1..limit) {
                            return null
                        }
                    }else{
                        if (num in limit..1) {
                            return null
                        }
                    }

                }catch (nfe:NumberFormatException){

                }

                // Text that does not parse, such as "-" or digits beyond Int range, is rejected.
                return ""

            }else->{
                try {
                    val num = Integer.parseInt("" + dest.subSequence(0, dstart) + source.subSequence(start, end) + dest.subSequence(dend, dest.length))
                    // With a negative max the range flips. Max -5 accepts -5..0, and max 64
                    // rejects "65".
                    if(limit>0){
                        if (num in 0..limit) {
                            return null
                        }
                    }else{
                        if (num in limit..0) {
                            return null
                        }
                    }

                }catch (nfe:NumberFormatException){

                }

                return ""
            }

        }
    }
}
