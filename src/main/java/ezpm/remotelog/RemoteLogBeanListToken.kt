/*
 * Gson type token that captures ArrayList<LabelHolder>, so Gson keeps the element type when
 * parsing.
 */
package ezpm.remotelog

import com.google.gson.reflect.TypeToken

class RemoteLogBeanListToken : TypeToken<ArrayList<LabelHolder>>()
