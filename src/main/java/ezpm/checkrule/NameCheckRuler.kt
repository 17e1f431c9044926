package ezpm.checkrule

import android.content.Context
import app.wrappers.StringResolver
import hik.business.os.convergence.R

/**
 * The company-name check of the register page (LoginV3ImproveCompanyInfoFragment's
 * perfectCompanyName). Written from its call site: the rule replaces the field's type-based
 * checks, so it reports the empty name itself; any other name passes.
 */
object NameCheckRuler : StringResolver {
    override fun resolve(context: Context, text: String): String? =
        if (text.isBlank()) context.getString(R.string.kOSCVGEnterCompanyName) else null
}
