/*
 * Loads an XML asset of exception mappings into in-memory lookup tables and answers which event
 * types a device, channel or category supports. Each Exception element ties a virtual type to a
 * real type and records source type, device type, categories, subtypes, exception kind, offline
 * flag and OTAP support; parseExceptionTag spreads that one row over several maps keyed by
 * comma-joined strings. init must run before any lookup, because every getter reads those maps and
 * returns an empty result or a default on a miss. Query methods combine the maps with the shared
 * ExceptionClassificationHolder selection (Abnormal, Alarm, Operation) to filter, count and map
 * virtual types back to real types.
 */
package hik.business.os.convergence.feature.site.eventrule.model

import android.content.res.Resources
import android.text.TextUtils
import android.util.ArraySet
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.Xml
import app.eventrule.ExceptionClassificationHolder
import app.log.Logger2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import java.io.IOException
import java.util.Locale
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Holds all state in process-wide fields of this object, so every caller sees the tables built by
 * the latest init call.
 */
object ExceptionConverter {
  private const val TAG = "ExceptionConverter"
  /**
   * Prefixed to a real type to form a string resource name, e.g. realType 12 gives
   * kOSCVGEventType12; getResId turns a minus sign into an underscore.
   */
  const val KEY_PREFIX = "kOSCVGEventType"
  /**
   * the default deviceSubType
   */
  const val DEVICE_SUBTYPE_DEFAULT = -99

  /**
   * One virtual type per real type; if the XML lists a real type more than once, the last row
   * wins.
   */
  private val real2VirtualMap = SparseIntArray()
  /**
   * Key "source,category,otap" (makeVirtualTypeKey with the default subtype) to virtual types of
   * rows whose only subtype is the default; a virtual may repeat if several rows share a key.
   */
  private val sourceDevice2VirtualsMap = HashMap<String, MutableList<Int>>()
  /**
   * Key "source,category,subtype,otap" to virtual types of rows that list explicit subtypes.
   */
  private val sourceDeviceSub2VirtualsMap = HashMap<String, MutableList<Int>>()
  /**
   * Key "source,category" to every explicit subtype recorded for that pair, used to widen a search
   * to all subtypes.
   */
  private val deviceSubTypeKeyMap = HashMap<String, MutableSet<Int>>()
  /**
   * Key "virtual,source,category,otap" from makeRealTypeKey to the real types behind that virtual
   * for that combination.
   */
  private val sourceDeviceVirtual2RealMap = HashMap<String, MutableList<Int>>()
  /**
   * Virtual type to all its real types across every row, appended in XML order.
   */
  private val virtual2RealsMap = SparseArray<MutableList<Int>>()
  private val virtual2NameMap = SparseArray<Int>()//xml virtualType name
  private val virtualType2ExceptTypeMap = SparseArray<Int>()//xml virtualType exceptionType
  // key : sourceType,deviceType,deviceCategory,deviceSubType,exceptionType -> realType 集合
  @JvmField
  val realType2ExceptTypeMap = HashMap<String, MutableSet<Int>>()
  private val offlineTypeSet = HashSet<Int>()
  /**
   * Every device category and source type seen in the XML; getVirtuals and filterTotalException
   * use them to expand the ALL category and ALL_CHANNEL cases.
   */
  private val mDeviceCategorys = HashSet<Int>()
  private val mSourceTypeSet = HashSet<Int>()
  /**
   * Shared empty list returned on lookup misses; anything added to it would show up in every later
   * miss.
   */
  private val DEFAULT_LIST_IF_NOT_FOUND = ArrayList<Int>()

  /**
   * Reports whether none of the virtual types reachable for the model's sources and category has
   * the given kind, read as ABNORMAL 1, ALARM 2, OPERATION 3 in virtualType2ExceptTypeMap. A
   * device event uses only the DEVICE source; otherwise each sub-event's source type is used.
   * Lookups use OTAP 0. A null exceptionType matches nothing, so the result is then true.
   */
  @JvmStatic
  fun eventIsEmpty(
    model: EventRuleModel,
    isDeviceEvent: Boolean,
    position: Int,
    exceptionType: ExceptionTypeEnum?
  ): Boolean {
    val virtualTypes = ArrayList<Int>()
    val matchedVirtuals = ArrayList<Int>()
    val sources = ArrayList<Int>()
    val categorys = ArrayList<Int>()
    RepositoryManager.getInstance().getSiteDeviceInfoByDeviceId(model.siteId, model.deviceId)
    if (isDeviceEvent) {
      sources.add(SourceType.DEVICE.type)
    } else {
      for (subEvent in model.subEvents) {
        sources.add(subEvent.sourceType)
      }
    }
    categorys.add(model.deviceCategory.value)
    for (st in sources) {
      for (dc in categorys) {
        // Default-subtype rows apply to any device; explicit-subtype rows are added only when the
        // model has a concrete subtype.
        val sh = ArrayList<Int>(getVirtualTypes(st, dc, DEVICE_SUBTYPE_DEFAULT, 0))
        if (model.deviceSubType.value != DEVICE_SUBTYPE_DEFAULT) {
          sh.addAll(getVirtualTypes(st, dc, model.deviceSubType.value, 0))
        }
        // Dedupes while keeping first-seen order.
        for (virt in sh) {
          if (!virtualTypes.contains(virt)) {
            virtualTypes.add(virt)
          }
        }
      }
    }
    if (ExceptionConverterExpend.isDeviceSourceType(sources)) {
      for (virt in virtualTypes) {
        noNeedConfig(virt)
      }
    }
    for (virt in virtualTypes) {
      // Unknown virtual types read as 0 and so never match any of the three kinds.
      if (exceptionType == ExceptionTypeEnum.ABNORMAL && virtualType2ExceptTypeMap.get(virt, 0) == 1) {
        matchedVirtuals.add(virt)
      }
      if (exceptionType == ExceptionTypeEnum.ALARM && virtualType2ExceptTypeMap.get(virt, 0) == 2) {
        matchedVirtuals.add(virt)
      }
      if (exceptionType == ExceptionTypeEnum.OPERATION && virtualType2ExceptTypeMap.get(virt, 0) == 3) {
        matchedVirtuals.add(virt)
      }
    }
    return matchedVirtuals.size <= 0
  }

  /**
   * Clears the tables and reparses the asset; it must run before any query. Being synchronized,
   * two concurrent init calls do not interleave their clears and loads.
   */
  @JvmStatic
  @Synchronized
  fun init() {
    real2VirtualMap.clear()
    sourceDevice2VirtualsMap.clear()
    sourceDeviceSub2VirtualsMap.clear()
    sourceDeviceVirtual2RealMap.clear()
    virtual2RealsMap.clear()
    virtual2NameMap.clear()
    offlineTypeSet.clear()
    mDeviceCategorys.clear()
    mSourceTypeSet.clear()
    loadXml()
  }

  /**
   * Walks the pull parser event by event and hands every start tag to parseExceptionTag, which
   * skips tags other than Exception. An XML or IO error stops the walk and is only logged, so the
   * tables keep whatever rows were read before it.
   */
  private fun loadXml() {
    val parser = Xml.newPullParser()
    try {
      // use closes the asset stream whether parsing ends normally or throws.
      App.sInstance!!.assets.open("exception_map.xml").use { input ->
        parser.setInput(input, "utf-8")
        var eventType = parser.eventType
        val resources = App.sInstance!!.resources
        while (eventType != XmlPullParser.END_DOCUMENT) {
          when (eventType) {
            XmlPullParser.START_TAG -> parseExceptionTag(parser, resources)
            else -> {
            }
          }
          eventType = parser.next()
        }
        Logger2.d(TAG, "读取结束")
      }
    } catch (e: XmlPullParserException) {
      onLoadError(e)
    } catch (e: IOException) {
      onLoadError(e)
    }
  }

  private fun onLoadError(e: Exception) {
    e.printStackTrace()
    Logger2.e(TAG, "加载事件类型映射表失败：" + GsonUtils.GSON.toJson(e))
  }

  /**
   * Turns one Exception element into entries in every table. virtualType, realType, sourceType,
   * deviceType and exceptionType go through Integer.valueOf, so a missing or non-numeric value
   * throws NumberFormatException, which the final catch logs, skipping the rest of that row.
   * deviceCategory and deviceSubType may be comma-separated lists, and each category is crossed
   * with each subtype.
   */
  private fun parseExceptionTag(parser: XmlPullParser, resources: Resources) {
    if (!"Exception".equals(parser.name, ignoreCase = true)) {
      return
    }
    try {
      val virtualType = Integer.valueOf(parser.getAttributeValue(null, "virtualType"))!!
      val realType = Integer.valueOf(parser.getAttributeValue(null, "realType"))!!
      val deviceCategoryStr = parser.getAttributeValue(null, "deviceCategory")
      val sourceType = Integer.valueOf(parser.getAttributeValue(null, "sourceType"))!!
      val deviceType = Integer.valueOf(parser.getAttributeValue(null, "deviceType"))!!
      val isOfflineStr = parser.getAttributeValue(null, "isOffline")
      var deviceSubTypeStr = parser.getAttributeValue(null, "deviceSubType")
      // A missing or empty subtype means the row applies to any subtype; writing it as "99" lets
      // both parsing paths below treat it as one value.
      if (TextUtils.isEmpty(deviceSubTypeStr)) {
        deviceSubTypeStr = "99"
      }
      val exceptionType = Integer.valueOf(parser.getAttributeValue(null, "exceptionType"))!!
      val supportOtap =
        if (java.lang.Boolean.parseBoolean(parser.getAttributeValue(null, "supportOtap"))) 1 else 0
      Logger2.d(
        TAG, "loadXml virtualType = " + virtualType
            + " realType = " + realType
            + " deviceCategory = " + deviceCategoryStr
            + " sourceType = " + sourceType
            + " deviceType = " + deviceType
            + " isOffline = " + isOfflineStr
            + " deviceSubTypeStr = " + deviceSubTypeStr
            + " exceptionType = " + exceptionType
            + " supportOtap = " + (supportOtap != 0)
      )
      val deviceSubTypeList = ArrayList<Int>()
      // Examples: "99" gives [-99], "4" gives [4], "4,7" gives [4, 7].
      when {
        "99" == deviceSubTypeStr -> deviceSubTypeList.add(DEVICE_SUBTYPE_DEFAULT)
        TextUtils.isDigitsOnly(deviceSubTypeStr) -> deviceSubTypeList.add(Integer.parseInt(deviceSubTypeStr))
        else -> {
          val split = deviceSubTypeStr.split(",")
          for (sub in split) {
            deviceSubTypeList.add(Integer.parseInt(sub))
          }
        }
      }
      virtualType2ExceptTypeMap.put(virtualType, exceptionType)
      // The name comes from the real type, so for a virtual with several rows the last row's real
      // type decides its name; a missing string falls back to the unknown-type text.
      virtual2NameMap.put(virtualType, getResId(resources, KEY_PREFIX + realType, false))
      real2VirtualMap.put(realType, virtualType)
      mSourceTypeSet.add(sourceType)
      if (java.lang.Boolean.parseBoolean(isOfflineStr)) {
        offlineTypeSet.add(virtualType)
      }
      //维护虚拟事件和真实事件映射关系
      var realTypeList = virtual2RealsMap.get(virtualType)
      // Created on first use and stored back, so later rows for the same virtual append to it.
      if (realTypeList == null) {
        realTypeList = ArrayList()
      }
      realTypeList.add(realType)
      virtual2RealsMap.put(virtualType, realTypeList)
      //realType2ExceptTypeMap 维护真实事件支持异常类型映射关系
      val deviceCategorys = deviceCategoryStr.split(",")
      // The raw string is split here rather than deviceSubTypeList, so the any-subtype marker
      // stays 99 in these keys, which is what getCurrentTypeExceptions and getAllTypeExceptions
      // look up.
      val deviceSubTypes = deviceSubTypeStr.split(",")
      for (deviceCategory in deviceCategorys) {
        for (deviceSubType in deviceSubTypes) {
          // Example: sourceType 1, deviceType 7, category 2, subtype 99 and exceptionType 1 give
          // key "1,7,2,99,1".
          val key =
            makeRealTypeKey2(deviceType, Integer.parseInt(deviceCategory), sourceType, Integer.parseInt(deviceSubType), exceptionType)
          var types = realType2ExceptTypeMap[key]
          if (types == null) {
            types = HashSet()
          }
          types.add(realType)
          realType2ExceptTypeMap[key] = types
        }
      }
      //维护sourceType-deviceCategory-virtualType与实际对应的真实事件映射关系
      for (deviceCategoryVal in deviceCategorys) {
        val dc = Integer.parseInt(deviceCategoryVal)
        mDeviceCategorys.add(dc)
        val key = makeRealTypeKey(sourceType, dc, virtualType, supportOtap)
        var list = sourceDeviceVirtual2RealMap[key]
        if (list == null) {
          list = ArrayList()
        }
        list.add(realType)
        sourceDeviceVirtual2RealMap[key] = list
        // Rows for any subtype go into the three-part default map; rows with explicit subtypes go
        // into the four-part map and record each subtype under "source,category" so all-subtype
        // searches can find them.
        if (deviceSubTypeList.size == 1 && deviceSubTypeList[0] == DEVICE_SUBTYPE_DEFAULT) {
          val virtualTypeKey = makeVirtualTypeKey(sourceType, dc, DEVICE_SUBTYPE_DEFAULT, supportOtap)
          var virtuals = sourceDevice2VirtualsMap[virtualTypeKey]
          if (virtuals == null) {
            virtuals = ArrayList()
          }
          virtuals.add(virtualType)
          sourceDevice2VirtualsMap[virtualTypeKey] = virtuals
        } else {
          //维护sourceType-deviceCategory-deviceSubType 与 virtualType 映射关系
          for (deviceSubType in deviceSubTypeList) {
            val subKey = makeVirtualTypeKey(sourceType, dc, deviceSubType, supportOtap)
            var subTypes = sourceDeviceSub2VirtualsMap[subKey]
            if (subTypes == null) {
              subTypes = ArrayList()
            }
            subTypes.add(virtualType)
            sourceDeviceSub2VirtualsMap[subKey] = subTypes
            var subTypeKeys = deviceSubTypeKeyMap[makeDeviceSubTypeKey(sourceType, dc)]
            if (subTypeKeys == null) {
              subTypeKeys = HashSet()
              deviceSubTypeKeyMap[makeDeviceSubTypeKey(sourceType, dc)] = subTypeKeys
            }
            subTypeKeys.add(deviceSubType)
          }
        }
      }
    } catch (e: Exception) {
      Logger2.e(TAG, "解析错误：" + GsonUtils.GSON.toJson(e))
    }

  }

  /**
   * Returns every real type of the virtual across all rows, or the shared empty list for an
   * unknown virtual.
   */
  @JvmStatic
  fun getRealTypes(virtualType: Int): List<Int> {
    return virtual2RealsMap.get(virtualType, DEFAULT_LIST_IF_NOT_FOUND)
  }

  //--------------------------------------------------------------------//

  @JvmStatic
  fun getVirtualType(realType: Int): Int {
    // -1 marks an unknown real type; reals2Virtuals drops it by keeping only positive values.
    return real2VirtualMap.get(realType, -1)
  }

  /**
   * Narrows real types to one source, category and OTAP flag; the key puts the virtual first, e.g.
   * source 1, category 2, virtual 30, OTAP 0 give "30,1,2,0".
   */
  @JvmStatic
  fun getRealTypes(sourceType: Int, deviceCategory: Int, virtualType: Int, supportOtap: Int): List<Int> {
    val list = sourceDeviceVirtual2RealMap[makeRealTypeKey(sourceType, deviceCategory, virtualType, supportOtap)]
    return list ?: DEFAULT_LIST_IF_NOT_FOUND
  }

  /**
   * The default subtype reads only the three-part map and any other subtype only the four-part
   * map, so each call returns one of the two row groups, never both.
   */
  private fun getVirtualTypes(sourceType: Int, deviceCategory: Int, deviceSubType: Int, supportOtap: Int): List<Int> {
    val list = if (deviceSubType == DEVICE_SUBTYPE_DEFAULT)
      sourceDevice2VirtualsMap[makeVirtualTypeKey(sourceType, deviceCategory, DEVICE_SUBTYPE_DEFAULT, supportOtap)]
    else
      sourceDeviceSub2VirtualsMap[makeVirtualTypeKey(sourceType, deviceCategory, deviceSubType, supportOtap)]
    return list ?: DEFAULT_LIST_IF_NOT_FOUND

  }

  @JvmStatic
  fun getVirtualName(virtualType: Int): String {
    // An unknown virtual gives resource id 0, getString throws, and getResName turns that into an
    // empty string.
    return getResName(virtual2NameMap.get(virtualType, 0))
  }

  @JvmStatic
  fun isOfflineType(virtualType: Int): Boolean {
    // True only for virtuals of rows whose isOffline attribute parses as true.
    return offlineTypeSet.contains(virtualType)
  }

  @JvmStatic
  fun getDescribeByRealType(realType: Int, hasIgnoreVersionCheck: Boolean): String {
    // Reads the name straight from resources by real type, without needing init;
    // hasIgnoreVersionCheck only picks which fallback text a missing resource gets.
    val resources = App.sInstance!!.resources
    val key = KEY_PREFIX + realType
    val virtualNameRes = getResId(resources, key, hasIgnoreVersionCheck)
    return getResName(virtualNameRes)
  }

  private fun getResId(resources: Resources, key: String, hasIgnoreVersionCheck: Boolean): Int {
    var key = key
    // Resource names cannot contain '-', so a negative real type such as -5 is looked up as
    // kOSCVGEventType_5.
    key = key.replace("-", "_")
    try {
      // getIdentifier returns 0 when no such string exists, and the fallback below is then used.
      val id = resources.getIdentifier(key, "string", App.sInstance!!.packageName)
      if (id != 0) return id
    } catch (e: Exception) {
      Logger2.e(TAG, GsonUtils.GSON.toJson(e))
    }

    // Both fallbacks are app strings, so the returned id is never 0.
    return if (hasIgnoreVersionCheck) R.string.kOSCVGUpradeAppToCheckNotification else R.string.kOSCVGUnknownType
  }

  /**
   * Any lookup failure, including id 0, is logged and yields an empty string instead of an
   * exception.
   */
  private fun getResName(res: Int): String {
    try {
      return App.sInstance!!.getString(res)
    } catch (e: Exception) {
      Logger2.e(TAG, GsonUtils.GSON.toJson(e))
    }

    return ""
  }

  @JvmStatic
  fun getSelectedVirtuals(virtuals: List<Int>): List<Int> {
    // Keeps the virtuals whose kind equals the single kind chosen by exception2Type, and only when
    // the holder's source is device exceptions; otherwise the result is empty.
    val selected = ArrayList<Int>()
    if (ExceptionClassificationHolder.getInstance().model.exceptionSource == ExceptionSourceEnum.DEVICE_EXCEPTION.value) {
      for (virtual in virtuals) {
        if (virtualType2ExceptTypeMap.get(virtual, 0) == exception2Type()) {
          selected.add(virtual)
        }
      }
    }
    return selected
  }

  /**
   * Default keys have three parts and explicit ones four, so they never collide: source 1,
   * category 2, OTAP 0 give "1,2,0" for the default and "1,2,5,0" for subtype 5.
   */
  private fun makeVirtualTypeKey(
    sourceType: Int, deviceCategory: Int, deviceSubType: Int, supportOtap: Int
  ): String {
    return if (deviceSubType == DEVICE_SUBTYPE_DEFAULT)
      String.format(Locale.ENGLISH, "%d,%d,%d", sourceType, deviceCategory, supportOtap)
    else
      String.format(Locale.ENGLISH, "%d,%d,%d", sourceType, deviceCategory, deviceSubType) + "," + supportOtap
  }

  private fun makeDeviceSubTypeKey(sourceType: Int, deviceCategory: Int): String {
    return String.format(Locale.ENGLISH, "%d,%d", sourceType, deviceCategory)
  }

  private fun makeRealTypeKey(
    sourceType: Int, deviceCategory: Int, virtualType: Int, supportOtap: Int
  ): String {
    return String.format(Locale.ENGLISH, "%d,%d,%d", virtualType, sourceType, deviceCategory) + "," + supportOtap
  }

  /**
   * Argument order and key order differ: the key starts with sourceType, then deviceType, while
   * callers pass deviceType first.
   */
  private fun makeRealTypeKey2(
    deviceType: Int, deviceCategory: Int, sourceType: Int, deviceSubType: Int, exceptionType: Int
  ): String {
    return String.format(
      Locale.ENGLISH, "%d,%d,%d,%d,%d",
      sourceType, deviceType, deviceCategory, deviceSubType, exceptionType
    )
  }

  /**
   * 当前选中的异常类型，多选时以后者为准
   */
  private fun exception2Type(): Int {
    // Precedence is Operation over Alarm over Abnormal, with 0 when none is set: Abnormal plus
    // Alarm yields the Alarm value, and any selection including Operation yields Operation.
    val holder = ExceptionClassificationHolder.getInstance()
    var type = if (holder.model.Abnormal) EventExceptionType.Abnormal.value else 0
    if (holder.model.Alarm) {
      type = EventExceptionType.Alarm.value
    }
    if (holder.model.Operation) {
      return EventExceptionType.Operation.value
    }
    return type
  }

  /**
   * Maps each real to its virtual, keeping first-seen order and dropping unknown or non-positive
   * results; null gives an empty list.
   */
  private fun reals2Virtuals(reals: List<Int>?): List<Int> {
    val virtuals = ArrayList<Int>()
    if (reals != null) {
      for (real in reals) {
        val virtualType = getVirtualType(real)
        if (virtualType > 0 && !virtuals.contains(virtualType)) {
          virtuals.add(virtualType)
        }
      }
    }
    return virtuals
  }

  /**
   * Unions the real types of every virtual; null gives an empty set.
   */
  private fun virtualsReals2(virtuals: List<Int>?): Set<Int> {
    val reals = HashSet<Int>()
    if (virtuals != null) {
      for (virtual in virtuals) {
        reals.addAll(getRealTypes(virtual))
      }
    }
    return reals
  }

  /**
   * Returns the real types for the selected exception type. It merges entries for the given
   * subtype with the "any subtype" (99) entries, then drops every real type of the virtual types
   * that EventTypeCollector collects.
   */
  @JvmStatic
  fun getCurrentTypeExceptions(
    deviceType: Int,
    deviceCategory: Int,
    sourceType: Int,
    deviceSubType: Int,
    model: ExceptionClassificationModel?,
    event: EventRuleModel.SubEvent
  ): Set<Int> {
    val enumValue = exception2Type()
    val key =
      makeRealTypeKey2(deviceType, deviceCategory, sourceType, deviceSubType, enumValue)
    // Example: deviceType 7, category 2, source 1, subtype 4 and kind k give "1,7,2,4,k" and
    // "1,7,2,99,k".
    val anyKey =
      makeRealTypeKey2(deviceType, deviceCategory, sourceType, 99, enumValue)
    val commonReals = realType2ExceptTypeMap.getOrDefault(key, mutableSetOf())
    // copy so the sets stored in realType2ExceptTypeMap stay unchanged
    val commonDefaultSubtypeReals =
      ArraySet<Int>(realType2ExceptTypeMap.getOrDefault(anyKey, mutableSetOf()))
    commonDefaultSubtypeReals.addAll(commonReals)
    // Reals are turned into virtuals so the collector judges whole virtual types; removing by
    // virtual then drops every real that shares a collected virtual.
    val commonVirtuals = reals2Virtuals(ArrayList(commonDefaultSubtypeReals))
    val virtualsWithNeedConfig = ArrayList<Int>()
    commonVirtuals.forEach(
      EventTypeCollector(
        virtualsWithNeedConfig,
        event,
        deviceSubType
      )
    )
    val noNeedConfigs = virtualsReals2(virtualsWithNeedConfig)
    commonDefaultSubtypeReals.removeAll(noNeedConfigs)
    return commonDefaultSubtypeReals
  }

  /**
   * Like getCurrentTypeExceptions, but ignores the selection and unions the sets for kinds 1, 2
   * and 3, each for the given subtype and for 99. result is a new set, so the removal below leaves
   * the stored sets unchanged.
   */
  @JvmStatic
  fun getAllTypeExceptions(
    deviceType: Int,
    deviceCategory: Int,
    sourceType: Int,
    deviceSubType: Int,
    model: ExceptionClassificationModel?,
    event: EventRuleModel.SubEvent
  ): Set<Int> {
    val result = HashSet<Int>()
    val virtualsWithNeedConfig = ArrayList<Int>()
    val deviceKeyCommon =
      makeRealTypeKey2(deviceType, deviceCategory, sourceType, deviceSubType, 1)
    val anyDeviceKeyCommon =
      makeRealTypeKey2(deviceType, deviceCategory, sourceType, 99, 1)
    val alarmKeyForward =
      makeRealTypeKey2(deviceType, deviceCategory, sourceType, deviceSubType, 2)
    val anyAlarmKeyForward =
      makeRealTypeKey2(deviceType, deviceCategory, sourceType, 99, 2)
    val deviceKeyDisarm =
      makeRealTypeKey2(deviceType, deviceCategory, sourceType, deviceSubType, 3)
    val anyDeviceKeyDisarm =
      makeRealTypeKey2(deviceType, deviceCategory, sourceType, 99, 3)
    val commonReals =
      realType2ExceptTypeMap.getOrDefault(deviceKeyCommon, mutableSetOf())
    val commonDefaultSubtypeReals =
      realType2ExceptTypeMap.getOrDefault(anyDeviceKeyCommon, mutableSetOf())
    val forwardReals =
      realType2ExceptTypeMap.getOrDefault(alarmKeyForward, mutableSetOf())
    val forwardDefaultSubtypeReals =
      realType2ExceptTypeMap.getOrDefault(anyAlarmKeyForward, mutableSetOf())
    val disarmDeviceReals =
      realType2ExceptTypeMap.getOrDefault(deviceKeyDisarm, mutableSetOf())
    val disarmDefaultSubtypeReals =
      realType2ExceptTypeMap.getOrDefault(anyDeviceKeyDisarm, mutableSetOf())
    result.addAll(commonReals)
    result.addAll(commonDefaultSubtypeReals)
    result.addAll(forwardReals)
    result.addAll(forwardDefaultSubtypeReals)
    result.addAll(disarmDeviceReals)
    result.addAll(disarmDefaultSubtypeReals)
    val commonVirtuals = reals2Virtuals(ArrayList(result))
    commonVirtuals.forEach(
      SubEventTypeCollector(
        virtualsWithNeedConfig,
        event,
        deviceSubType
      )
    )
    // Real types of the virtual types collected by SubEventTypeCollector are removed from the
    // result.
    result.removeAll(virtualsReals2(virtualsWithNeedConfig))
    return result
  }

  /**
   * Default-subtype variant with source 0 and OTAP 0; deviceCategorys is passed through and may be
   * extended in place.
   */
  @JvmStatic
  fun getVirtuals(deviceType: Int, deviceCategorys: MutableList<Int>): List<Int> {
    return getVirtuals(deviceType, deviceCategorys, DEVICE_SUBTYPE_DEFAULT, null, 0, null, 0)
  }

  /**
   * Collects the virtual types supported by the source and categories, keeps those of the kinds
   * ticked in the holder, and may update holder.index and holder.enabled. ALL_CHANNEL expands to
   * every known source except DEVICE. Either ALL expansion or a default subtype makes the search
   * also cover every recorded explicit subtype.
   */
  @JvmStatic
  fun getVirtuals(
    deviceType: Int,
    deviceCategorys: MutableList<Int>,
    deviceSubType: Int,
    subEventChannels: MutableList<Int>?,
    sourceType: Int,
    device2Apps: SparseArray<MutableSet<String>>?,
    supportOtap: Int
  ): List<Int> {
    val holder = ExceptionClassificationHolder.getInstance()
    //最后结果
    val commonEventVirtuals = ArrayList<Int>()
    val sources = ArrayList<Int>()
    val noSubType: Boolean
    if (deviceType == SourceType.ALL_CHANNEL.type) {
      sources.addAll(mSourceTypeSet)
      sources.remove(SourceType.DEVICE.type)
      noSubType = true
    } else {
      sources.add(deviceType)
      noSubType = false
    }

    // virtualTypes: 最终设备或通道支持的VirtualType集合
    val virtualTypes = ArrayList<Int>()
    var noDeviceSubtype = noSubType
    // An empty list throws IndexOutOfBoundsException here; ALL appends every known category to the
    // caller's list in place, and virtualTypes dedupes any repeats.
    if (deviceCategorys[0] == DeviceType.ALL.deviceType) {
      deviceCategorys.addAll(mDeviceCategorys)
      noDeviceSubtype = true
    }
    if (deviceSubType == DEVICE_SUBTYPE_DEFAULT) {
      noDeviceSubtype = true
    }
    // 1、计算当前联动设备品类支持标准事件
    sources.forEach { st ->
      deviceCategorys.forEach { dc ->
        val sh = ArrayList<Int>(getVirtualTypes(st, dc, DEVICE_SUBTYPE_DEFAULT, supportOtap))
        if (noDeviceSubtype) {
          var deviceSubTypes = deviceSubTypeKeyMap[makeDeviceSubTypeKey(st, dc)]
          deviceSubTypes?.forEach {
            sh.addAll(getVirtualTypes(st, dc, it, supportOtap))
          }
        } else {
          sh.addAll(getVirtualTypes(st, dc, deviceSubType, supportOtap))
        }
        sh.forEach { virt ->
          if (!virtualTypes.contains(virt)) {
            virtualTypes.add(virt)
          }
        }
      }
    }
    //支持的虚拟化事件数
    val commonEventVirtualsCount = virtualTypes.size
    // Only for the DEVICE source, holder.index gets the count of virtuals that survive
    // noNeedConfig and filterAxiom2Accessory. With more than one entry in device2Apps it is
    // replaced only when the unfiltered count exceeds the current index; e.g. unfiltered 10,
    // filtered 8, index 9 sets it to 8.
    if (deviceType == SourceType.DEVICE.type) {
      val newVirtualCount = calculateNewVirtualCount(virtualTypes, sourceType)
      when {
        device2Apps != null && device2Apps.size() > 1 -> {
          if (commonEventVirtualsCount > holder.index) {
            holder.index = newVirtualCount
          }
        }
        else ->
          holder.index = newVirtualCount
      }
    }

    // A virtual is kept when its kind matches any ticked box, so several kinds can be combined,
    // unlike exception2Type.
    virtualTypes.forEach { virtual ->
      val isNeedAdd = when {
        holder.model.Abnormal &&
            (virtualType2ExceptTypeMap.get(virtual, 0) == 1) -> true
        holder.model.Operation &&
            virtualType2ExceptTypeMap.get(virtual, 0) == 3 -> true
        holder.model.Alarm &&
            virtualType2ExceptTypeMap.get(virtual, 0) == 2 -> true
        else -> false
      }
      if (isNeedAdd) commonEventVirtuals.add(virtual)
    }

    // With sub-event channels given and no listener registered, an enabled device-exception
    // selection is switched off.
    if (subEventChannels != null && holder.listeners.size == 0) {
      if (holder.enabled && holder.model.exceptionSource == ExceptionSourceEnum.DEVICE_EXCEPTION.value) {
        holder.enabled = false
      }
    }

    // A single alarm-host category with an urgency subtype replaces the whole result with one
    // fixed virtual, whatever kinds are ticked.
    if (deviceCategorys.size == 1
        && DeviceTypeUtils.isAlarmHostCategory(SiteDeviceCategory.from(deviceCategorys[0]))
        && DeviceTypeUtils.isUrgencyDevice(SiteDeviceSubType.from(deviceSubType))) {
      commonEventVirtuals.clear()
      commonEventVirtuals.add(DeviceAbnormalExceptionSortEnum.Exception_1.groupId)
    }
    return commonEventVirtuals
  }

  /**
   * 可以筛选的虚拟事件类型个数
   */
  @JvmStatic
  fun filterTotalException(deviceType: Int, deviceCategory: Int, deviceSubType: Int, supportOtap: Int): Int {
    // Counts distinct virtual types the way getVirtuals collects them, without kind filtering,
    // holder side effects or changes to its inputs. Outside the ALL cases, a default subtype here
    // adds only default rows, while getVirtuals then adds rows for every recorded subtype.
    val virtualTypes = ArrayList<Int>()
    val sources = ArrayList<Int>()
    val categorys = ArrayList<Int>()
    val noSubType: Boolean
    if (deviceType == SourceType.ALL_CHANNEL.type) {
      sources.addAll(mSourceTypeSet)
      sources.remove(SourceType.DEVICE.type)
      noSubType = true
    } else {
      sources.add(deviceType)
      noSubType = false
    }

    var noDeviceSubtype = noSubType
    if (deviceCategory == DeviceType.ALL.deviceType) {
      categorys.addAll(mDeviceCategorys)
      noDeviceSubtype = true
    } else {
      categorys.add(deviceCategory)
    }

    sources.forEach { st ->
      categorys.forEach { dc ->
        val sh = ArrayList<Int>(getVirtualTypes(st, dc, DEVICE_SUBTYPE_DEFAULT, supportOtap))
        if (noDeviceSubtype) {
          var deviceSubTypes = deviceSubTypeKeyMap[makeDeviceSubTypeKey(st, dc)]
          deviceSubTypes?.forEach {
            sh.addAll(getVirtualTypes(st, dc, it, supportOtap))
          }
        } else {
          if (deviceSubType != DEVICE_SUBTYPE_DEFAULT) {
            sh.addAll(getVirtualTypes(st, dc, deviceSubType, supportOtap))
          }
        }
        sh.forEach { virt ->
          if (!virtualTypes.contains(virt)) {
            virtualTypes.add(virt)
          }
        }
      }
    }
    return virtualTypes.size
  }

  /**
   * 标准事件总个数
   */
  private fun calculateNewVirtualCount(allVirtual: MutableList<Int>, sourceType: Int): Int {
    // A non-positive virtual, or e.g. an Exception_114 group virtual with a REPEATER source, is
    // not counted.
    val result = ArrayList<Int>()
    allVirtual.forEach {
      when {
        noNeedConfig(it) -> return@forEach
        filterAxiom2Accessory(it, sourceType) -> return@forEach
      }
      result.add(it)
    }
    return result.size
  }

  @JvmStatic
  fun noNeedConfig(virtual: Int): Boolean {
    // Treats zero and negative virtual types as needing no configuration.
    return virtual <= 0
  }

  @JvmStatic
  fun filterAxiom2Accessory(virtual: Int, sourceType: Int): Boolean {
    // Returns true to exclude an accessory-specific virtual when sourceType is not an accessory
    // type allowed for it; virtuals not listed are never excluded. E.g. the Exception_133 group
    // passes only for ALARM.
    when (virtual) {
      //virtual 为这些类型时, sourceType 不在所列类型中则需要过滤
      ChannelAbnormalExceptionSortEnum.Exception_114.groupId,
      ChannelAbnormalExceptionSortEnum.Exception_132.groupId -> if (sourceType != AccessoryType.ALARM.type
          && sourceType != AccessoryType.SINGLE_INPUT_TRANSMITTER.type
          && sourceType != AccessoryType.MULTI_INPUT_TRANSMITTER.type) return true
      ChannelAbnormalExceptionSortEnum.Exception_127.groupId,
      ChannelAbnormalExceptionSortEnum.Exception_128.groupId,
      ChannelAbnormalExceptionSortEnum.Exception_129.groupId,
      ChannelAbnormalExceptionSortEnum.Exception_130.groupId,
      ChannelAbnormalExceptionSortEnum.Exception_141.groupId,
      ChannelAbnormalExceptionSortEnum.Exception_142.groupId -> if (sourceType != AccessoryType.REPEATER.type) return true
      ChannelAbnormalExceptionSortEnum.Exception_133.groupId,
      ChannelAbnormalExceptionSortEnum.Exception_134.groupId -> if (sourceType != AccessoryType.ALARM.type) return true
      ChannelAbnormalExceptionSortEnum.Exception_135.groupId,
      ChannelAbnormalExceptionSortEnum.Exception_136.groupId ->
        if (sourceType != AccessoryType.KEYBOARD.type
            && sourceType != AccessoryType.WIRELESS_CARD_READER.type
            && sourceType != AccessoryType.SINGLE_INPUT_TRANSMITTER.type
            && sourceType != AccessoryType.MULTI_INPUT_TRANSMITTER.type) return true
      ChannelAbnormalExceptionSortEnum.Exception_139.groupId,
      ChannelAbnormalExceptionSortEnum.Exception_140.groupId -> if (sourceType != AccessoryType.OUTPUT.type) return true
    }
    return false
  }

  @JvmStatic
  fun filterEcoAndBattAccessory(deviceSubType: SiteDeviceSubType?, virtual: Int): Boolean {
    // Only AX_ECO and LOW_POWER_ALARMHOST can match; a null or any other subtype gives false, and
    // otherwise the result is membership in the fixed list.
    if (deviceSubType != SiteDeviceSubType.AX_ECO && deviceSubType != SiteDeviceSubType.LOW_POWER_ALARMHOST) {
      return false
    }
    val ECO_EXCEPTION = listOf<Int>(8,101,19, 115,116, 119,120,123,124,125,126,127,128,129,130,132, 139, 140, 141, 142, 31, 32, 40, 143, 144,43,44,45,46, 145, 146)
    return ECO_EXCEPTION.contains(virtual)
  }
}
