/*
 * Gson type token with the same ArrayList<LabelHolder> target as RemoteLogBeanListToken.
 */
package ezpm.remotelog

import com.google.gson.reflect.TypeToken

class RemoteLogBeanListTypeToken : TypeToken<ArrayList<LabelHolder>>()
