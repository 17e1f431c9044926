package app.callback6

import com.google.gson.reflect.TypeToken
import hik.business.os.convergence.model.bean.account.ElbRule

/**
 * The stored ELB rules: each normalized server URL mapped to its rule.
 */
class ElbRulesTypeToken : TypeToken<HashMap<String, ElbRule>>()
