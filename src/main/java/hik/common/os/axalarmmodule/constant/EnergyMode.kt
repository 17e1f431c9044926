/*
 * Maps a power mode string, either lowPower or normal, to its entry, and getEnergyMode returns
 * null for any other value.
 */
package hik.common.os.axalarmmodule.constant

enum class EnergyMode(val mode:String) {


    lowPower("lowPower"),
    normal("normal");

    companion object{
        fun getEnergyMode(mode:String?):EnergyMode?{
            return entries.find {
                it.mode == mode
            }
        }
    }

}
