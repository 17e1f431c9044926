/*
 * Supplies the pages of a FragmentPagerAdapter, building each page's fragment on first request and
 * keeping it in a per-position cache. The type given at construction fixes which fragment class
 * every page uses, and count fixes how many pages there are.
 */
package ezpm.arcconfig

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigFragment
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPFragment

class ConfigPagerAdapter(
    fragmentManager: FragmentManager,
    private val count: Int,
    private val type: Int
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Sized to count as an initial capacity only; entries are added lazily by getItem.
     */
    internal val fragmentCache = SparseArray<Fragment>(count)

    override fun getCount(): Int = count

    // type 0 pages ArcConfigFragment, any other type pages FTPFragment
    override fun getItem(position: Int): Fragment {
        when (type) {
            0 -> {
                // A fragment is built once per position and then served from the cache, so
                // repeated getItem calls for the same position return the same instance.
                if (fragmentCache.get(position) == null) {
                    val fragment = ArcConfigFragment()
                    // The page index travels in the arguments under "position_key", so the
                    // fragment can tell which page it is.
                    fragment.arguments = Bundle().apply { putInt("position_key", position) }
                    fragmentCache.put(position, fragment)
                }
                return fragmentCache.get(position)
            }
            else -> {
                if (fragmentCache.get(position) == null) {
                    val fragment = FTPFragment()
                    fragment.arguments = Bundle().apply { putInt("position_key", position) }
                    fragmentCache.put(position, fragment)
                }
                return fragmentCache.get(position)
            }
        }
    }
}
