/*
 * Gson type token holding the generic type Map<String, BasicInfo>.
 */
package hik.business.os.convergence.manager.arpanel

import com.google.gson.reflect.TypeToken

import hik.business.os.convergence.model.bean.arpanel.BasicInfo

class BasicInfoMapTypeToken : TypeToken<Map<String, BasicInfo>>()
