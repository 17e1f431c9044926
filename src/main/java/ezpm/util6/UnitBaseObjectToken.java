/*
 * A TypeToken subclass that captures BaseObjectBean<Unit> so that Gson sees its full generic type.
 */
package ezpm.util6;

import com.google.gson.reflect.TypeToken;

import hik.business.os.convergence.model.bean.BaseObjectBean;

import kotlin.Unit;

class UnitBaseObjectToken extends TypeToken<BaseObjectBean<Unit>> {
    public UnitBaseObjectToken() {
    }
}
