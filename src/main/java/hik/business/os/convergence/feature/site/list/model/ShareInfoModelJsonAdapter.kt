package hik.business.os.convergence.feature.site.list.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Gson form of a ShareInfoModel: the two companies as objects, shareState and shareType as their
 * codes, and inDate as the countdown's current value (-1 for no countdown). Reading builds the
 * model through its constructor and hands inDate to setInDate, so the countdown runs on from the
 * stored value.
 */
class ShareInfoModelJsonAdapter : JsonSerializer<ShareInfoModel>, JsonDeserializer<ShareInfoModel> {

    override fun serialize(src: ShareInfoModel, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val json = JsonObject()
        json.add("shareFromCompany", context.serialize(src.shareFromCompany))
        json.addProperty("shareState", src.shareState.value)
        json.addProperty("shareType", src.shareType.value)
        json.add("shareToCompany", context.serialize(src.shareToCompany))
        json.addProperty("inDate", src.getInDate())
        return json
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ShareInfoModel {
        val obj = json.asJsonObject
        val shareInfoModel = ShareInfoModel(
            context.deserialize(obj.get("shareFromCompany"), ShareInfoModel.ShareCompany::class.java),
            ShareState.from(obj.get("shareState").asInt),
            ShareType.from(obj.get("shareType").asInt),
            context.deserialize(obj.get("shareToCompany"), ShareInfoModel.ShareCompany::class.java)
        )
        // Set after construction, as fromBean does: the countdown key needs every field.
        val inDate = obj.get("inDate")
        shareInfoModel.setInDate(if (inDate == null || inDate.isJsonNull) null else inDate.asInt)
        return shareInfoModel
    }
}
