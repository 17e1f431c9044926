/*
 * Subclasses Gson's TypeToken so that the type AllCountryUpgradeStrategyBean is kept and can be
 * read at runtime.
 */
package hik.business.os.convergence.feature.account.login.server;

import com.google.gson.reflect.TypeToken;

import hik.business.os.convergence.model.bean.AllCountryUpgradeStrategyBean;

class AllCountryUpgradeStrategyToken extends TypeToken<AllCountryUpgradeStrategyBean> {
    public AllCountryUpgradeStrategyToken() {
    }
}
