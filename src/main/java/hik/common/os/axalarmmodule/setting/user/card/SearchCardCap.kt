/*
 * Holds the parsed description of a card search capability: its direction, version and
 * identifiers, plus input and output schemas. The nested classes follow the schema's nesting down
 * to the largest allowed card ID, at matchResults.items.properties.ID.maximum.
 */
package hik.common.os.axalarmmodule.setting.user.card

import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

class SearchCardCap {
    var direction: String? = null
    var input: InputDTO? = null
    /**
     * Output reuses InputDTO because both sides share the same schema wrapper.
     */
    var output: InputDTO? = null
    var version: String? = null
    var sid: Int? = null
    var identifier: String? = null

    class InputDTO {
        var schema: SchemaDTO? = null
    }

    class SchemaDTO {
        var type: String? = null
        var properties: PropertiesDTO? = null
        var required: List<String>? = null
    }

    class PropertiesDTO {
        var searchID: PropertiesCommonCap? = null
        var searchResultPosition: PropertiesCommonCap? = null
        var maxResults: PropertiesCommonCap? = null
        var matchResults: MatchResultsData? = null
    }


    class MatchResultsData {
        var items: ItemData? = null
    }

    class ItemData {
        var properties: PropertiesData? = null
    }

    class PropertiesData {
        var ID: IDData? = null
    }

    class IDData {
        var maximum: Int? = null
    }
}
