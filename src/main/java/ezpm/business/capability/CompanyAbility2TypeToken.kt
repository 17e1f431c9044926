/*
 * Captures the generic type ArrayList<CompanyAbility2Bean> at runtime, so Gson can deserialize the
 * whole list.
 */
package ezpm.business.capability

import com.google.gson.reflect.TypeToken

import hik.common.b_os_hpcaccountcapability.model.business.CompanyAbility2Bean

import java.util.ArrayList

class CompanyAbility2TypeToken : TypeToken<ArrayList<CompanyAbility2Bean>>()
