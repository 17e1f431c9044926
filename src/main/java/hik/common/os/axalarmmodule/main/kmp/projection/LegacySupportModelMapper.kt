/*
 * Writes the supported external-device models from AlarmSupportModels into the shared
 * AXEcoDataManager cache. project takes one of two paths: the availableExDevice list when it is
 * non-empty, otherwise supportModel. Each path clears the model list, the change list and the
 * relation before rebuilding them. Models are resolved through ExtDeviceModelUtil.getDeviceModel,
 * and any model it returns null for is skipped. modelRelationItemInfo is assigned last, and its
 * availableExDeviceInfo flag records which path produced it.
 */
package hik.common.os.axalarmmodule.main.kmp.projection

import android.content.Context
import hik.common.os.alarm.entiies.model.AlarmAvailableExDevice
import hik.common.os.alarm.entiies.model.AlarmSupportModel
import hik.common.os.alarm.entiies.model.AlarmSupportModels
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.main.model.ModelRelationItemInfo
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil

/**
 * 支持型号旧模型投影。availableExDevice 优先，为空时降级到 supportModel，
 * 把新 KMP [AlarmSupportModels] 写回 legacy [ExtDeviceModelInfo] 支持列表。
 */
internal object LegacySupportModelMapper {

    fun project(
        dataManager: AXEcoDataManager,
        supportModels: AlarmSupportModels,
        context: Context
    ) {
        // Because of the early return, supportModel is ignored whenever availableExDevice has
        // entries, even if supportModel is set.
        if (supportModels.availableExDevice.isNotEmpty()) {
            projectAvailableExDevices(
                dataManager = dataManager,
                availableExDevices = supportModels.availableExDevice,
                context = context
            )
            return
        }
        // When the list is empty and supportModel is null, nothing is cleared and the earlier
        // cache contents stay in place.
        val supportModel = supportModels.supportModel ?: return
        projectSupportModel(dataManager, supportModel, context)
    }

    private fun projectSupportModel(
        dataManager: AXEcoDataManager,
        supportModel: AlarmSupportModel,
        context: Context
    ) {
        // The cache is cleared first, so after this call it holds only models from this call.
        dataManager.extDeviceModelList.clear()
        dataManager.clearChangeExtDeviceModelList()
        dataManager.modelRelationItemInfo = null
        val relation = ModelRelationItemInfo()

        // Categories are added in a fixed order: detector, siren, keypad, remote. No belong device
        // type is passed here, unlike the availableExDevice path.
        supportModel.detectorModelList.forEach {
            ExtDeviceModelUtil.getDeviceModel(it, context)?.let { model ->
                dataManager.addSupportExtDeviceModel(model)
            }
        }
        supportModel.sirenModelList.forEach {
            ExtDeviceModelUtil.getDeviceModel(it, context)?.let { model ->
                dataManager.addSupportExtDeviceModel(model)
            }
        }
        supportModel.keypadModelList.forEach {
            ExtDeviceModelUtil.getDeviceModel(it, context)?.let { model ->
                dataManager.addSupportExtDeviceModel(model)
            }
        }
        supportModel.remoteModelList.forEach {
            ExtDeviceModelUtil.getDeviceModel(it, context)?.let { model ->
                dataManager.addSupportExtDeviceModel(model)
            }
        }

        // On this path the relation keeps its defaults, with no original models and no
        // custom-model mappings. Only the flag is set.
        relation.availableExDeviceInfo = false
        dataManager.modelRelationItemInfo = relation
    }

    private fun projectAvailableExDevices(
        dataManager: AXEcoDataManager,
        availableExDevices: List<AlarmAvailableExDevice>,
        context: Context
    ) {
        // Uses the first non-null displayModel across devices, or null if there is none.
        dataManager.displayModel = availableExDevices.firstNotNullOfOrNull { it.displayModel }
        dataManager.extDeviceModelList.clear()
        dataManager.clearChangeExtDeviceModelList()
        dataManager.modelRelationItemInfo = null

        val relation = ModelRelationItemInfo()

        availableExDevices.forEach { device ->
            device.wirelessInfo.forEach { wirelessInfo ->
                wirelessInfo.model.forEach { deviceModel ->
                    ExtDeviceModelUtil.getDeviceModel(deviceModel, context)?.let { model ->
                        dataManager.addSupportExtDeviceModel(model, wirelessInfo.belongDeviceType)
                    }
                    // originalModel stays unique across all devices and wirelessInfo entries. A
                    // model is recorded even when getDeviceModel could not resolve it.
                    if (deviceModel !in relation.originalModel) {
                        relation.originalModel.add(deviceModel)
                    }
                }
                // Every custom model maps to the entry's deviceModel, so customModel ["A","B"]
                // with deviceModel "X" gives A→X and B→X. A later mapping for the same custom
                // model overwrites an earlier one, and a null or empty target adds nothing.
                wirelessInfo.modelRelation.forEach { mapping ->
                    val targetModel = mapping.deviceModel
                    mapping.customModel.forEach { customModel ->
                        if (!targetModel.isNullOrEmpty()) {
                            relation.correspondRelationship[customModel] = targetModel
                        }
                    }
                }
            }
        }

        // The flag and mappings are complete before the relation is passed to
        // replaceModelsWithDeviceModels.
        relation.availableExDeviceInfo = true
        relation.baseModel = dataManager.replaceModelsWithDeviceModels(relation)
        // Base models that getDeviceModel cannot resolve are left out of the change list.
        val changeModels = mutableListOf<ExtDeviceModelInfo>()
        relation.baseModel.forEach { model ->
            ExtDeviceModelUtil.getDeviceModel(model, context)?.let { changeModels.add(it) }
        }
        dataManager.setChangeExtDeviceModelList(changeModels)
        // The relation is assigned only after the model lists are rebuilt. It stays null for the
        // whole rebuild.
        dataManager.modelRelationItemInfo = relation
    }
}
