/*
 * Room DAO for quick operation rows, each keyed by user name, device id, sub_id and operate type.
 * The annotated queries read, insert with replace, update and delete rows, and the default methods
 * build on them. Some default methods first look up a single row and then delete or update that
 * entity by its primary key. Those marked @Transaction run all their steps in one database
 * transaction.
 */
package hik.common.os.axalarmmodule.cache.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import hik.common.os.axalarmmodule.cache.database.entity.QuickOperateEntity
import hik.common.os.axalarmmodule.quickactions.model.QuickOperateInfo

@Dao
interface QuickOperateDao {

    /**
     * 查询指定用户设备快捷操作列表
     */
    @Query("SELECT * FROM quick_operate WHERE user_name=:username AND device_id=:deviceId ORDER BY id ASC")
    fun getAllQuickOperateByUserDevice(username: String, deviceId: String): List<QuickOperateEntity>

    /**
     * 查询指定用户设备快捷操作
     */
    @Query("SELECT * FROM quick_operate WHERE user_name=:username AND device_id=:deviceId AND sub_id=:id AND operate_type=:operateType")
    fun getQuickOperateByUserDeviceId(username: String, deviceId: String, id: String, operateType: String?): QuickOperateEntity?

    /**
     * 插入快捷操作，不存在插入，存在替换
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insetQuickOperate(quickOperateEntity: QuickOperateEntity)

    /**
     * 插入快捷操作列表，不存在插入，存在替换
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllQuickOperate(vararg quickOperateEntity: QuickOperateEntity)

    /**
     * 删除快捷操作
     */
    @Delete
    fun deleteQuickOperate(quickOperateEntity: QuickOperateEntity)

    /**
     * 更新快捷操作（按照主键）
     */
    @Update
    fun updateQuickOperate(quickOperateEntity: QuickOperateEntity)

    /**
     * 删除指定用户设备快捷操作
     */
    @Query("DELETE FROM quick_operate WHERE user_name=:username AND device_id=:deviceId AND sub_id=:id AND operate_type=:operateType")
    fun deleteQuickOperateByUserDeviceId(username: String, deviceId: String, id: String, operateType: String?)

    /**
     * 按ID和类型删除快捷操作
     */
    @Query("DELETE FROM quick_operate WHERE user_name=:username AND device_id=:deviceId AND sub_id=:subId AND operate_type=:operateType ")
    fun deleteQuickOperateByIdAndType(username: String, deviceId: String, subId: String, operateType: String?)

    /**
     * 按子系统ID删除操作
     */
    @Query("DELETE FROM quick_operate WHERE user_name=:username AND device_id=:deviceId AND sub_id=:subSysId")
    fun deleteQuickOperateBySubId(username: String, deviceId: String, subSysId: String)

    /**
     * Deletes, in one transaction, every row of this user and device whose sub_id matches a listed
     * entity's subId, whatever its operate type. Entities with a null subId are skipped, and a
     * repeated subId just deletes nothing the second time.
     */
    @Transaction
    fun deleteQuickOperateInfoBySubSysId(list: List<QuickOperateEntity>, username: String, deviceId: String) {
        list.forEach { entity ->
            entity.subId?.let {
                deleteQuickOperateBySubId(username, deviceId, it)
            }
        }
    }
    /**
     * 删除指定用户设备下的快捷操作
     */
    @Query("DELETE FROM quick_operate WHERE user_name=:username AND device_id=:deviceId")
    fun deleteAllQuickOperateByUserDevice(username: String, deviceId: String)

    /**
     * 排序保存子系统
     */
    @Transaction
    fun updateSortQuickOperateInfo(sortList : List<QuickOperateInfo>, username: String, deviceId: String) {
        val repositoryEntity = mutableListOf<QuickOperateEntity>()
        sortList.forEach { item ->
            //先删除已经存在的
            if(item.subId != null)
                // Every stored row with this subId and operate type is removed first, so each
                // subId/type pair ends up as a single row with the new sort value. A null subId
                // deletes nothing but is still inserted.
                deleteQuickOperateByUserDeviceId(username, deviceId, item.subId!!, item.operateType)
            // The sort value is the item's list position plus one, found by indexOf, so [A, B, C]
            // stores 1, 2, 3. Because indexOf returns the first equal element, an item equal to an
            // earlier one gets that earlier one's value.
            repositoryEntity.add(
                QuickOperateEntity(null, deviceId,username,item.subId,item.subName, null,item.operateType, sortList.indexOf(item)+1))
        }
        //保存更新信息
        repositoryEntity.forEach {
            // Inserts run only after every delete, so a later item with the same subId and type
            // cannot delete a row that was just inserted for an earlier item.
            insetQuickOperate(it)
        }
    }

    /**
     * 删除已存在的快捷操作
     */
    fun deleteOldQuickOperateInfo(username: String, deviceId: String, quickOperateInfo: QuickOperateInfo) {
        // Removes only the row that the lookup returns, by its primary key, and does nothing when
        // subId is null or no row matches. It has no @Transaction, unlike the list methods.
        quickOperateInfo.subId?.let {
            // A null operateType finds no row, because SQL equality with NULL is never true.
            getQuickOperateByUserDeviceId(username, deviceId, it, quickOperateInfo.operateType)?.apply {
                deleteQuickOperate(this)
            }
        }
    }

    /**
     * Only subName is copied onto the fetched entity before it is updated by primary key, so its
     * sort value and other columns stay as stored.
     */
    fun updateOldQuickOperateInfo(username: String, deviceId: String, quickOperateInfo: QuickOperateInfo) {
        quickOperateInfo.subId?.let {
            getQuickOperateByUserDeviceId(username, deviceId, it, quickOperateInfo.operateType)?.apply {
                this.subName = quickOperateInfo.subName
            }?.apply {
                updateQuickOperate(this)
            }
        }
    }

    /**
     * Applies the same rename to each item in one transaction. Items with a null subId or no
     * stored row are skipped, and the rest are still processed.
     */
    @Transaction
    fun updateOldQuickOperateInfoList(username: String, deviceId: String, updateList : List<QuickOperateInfo>) {
        updateList.forEach { info ->
            info.subId?.let {
                getQuickOperateByUserDeviceId(username, deviceId, it, info.operateType)?.apply {
                    this.subName = info.subName
                }?.apply {
                    updateQuickOperate(this)
                }
            }
        }
    }



}
