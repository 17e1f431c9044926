/*
 * Models a product capability profile as a tree of resources, domains and props, where each prop
 * or action keeps its raw schema strings. Walking the tree means null-checking every level,
 * because any of the lists may be missing from the JSON.
 */
package hik.common.os.axalarmmodule.http.resp

import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap

/**
 * 产品描述(能力集)：resources -> domains -> props，每个属性/动作的能力见 PropActionCap
 */
class OtapCapResp {
    var resources: List<Resource>? = null

    class Resource {
        var domains: List<Domain>? = null
    }

    class Domain {
        var identifier: String? = null
        var props: List<PropActionCap>? = null
    }

    /**
     * 一个属性(schema)或动作(input/output 的 schema)的能力；data / inputData / outputData 为按调用方给的类型解析后的 schema
     */
    class PropActionCap {
        /**
         * The domain is also stored on the prop itself, separate from the enclosing Domain's
         * identifier.
         */
        var domain: String? = null
        var identifier: String? = null
        var schema: String? = null
        var input: SchemaInfo? = null
        var output: SchemaInfo? = null
        var data: BaseOTAPCap<*>? = null
        var inputData: BaseOTAPCap<*>? = null
        var outputData: BaseOTAPCap<*>? = null
    }

    class SchemaInfo {
        var schema: String? = null
    }
}
