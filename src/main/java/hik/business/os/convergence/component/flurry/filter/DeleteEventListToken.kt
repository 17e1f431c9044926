package hik.business.os.convergence.component.flurry.filter

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

/**
 * Gson反序列化类型定义静态类
 *
 */
class DeleteEventListToken : TypeToken<ArrayList<String>>() {
}
