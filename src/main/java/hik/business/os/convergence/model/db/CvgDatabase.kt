/*
 * Room database file "cvg_database" with three entity tables and one DAO getter for each. A single
 * lazily built instance is shared across the app and needs App.sInstance set before first use.
 * Upgrades from version 2 to 3 and from 3 to 4 run as explicit migrations; where no migration path
 * exists from the stored version, Room drops and rebuilds the tables and their data is lost.
 */
package hik.business.os.convergence.model.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.serverfiles.entity.PersistentSource
import hik.business.os.convergence.feature.device.arc.model.ArcInfoEntity
import hik.business.os.convergence.feature.device.remoteconfig.arouter.PersistentResponse

@Database(
    entities = [PersistentResponse::class, PersistentSource::class, ArcInfoEntity::class],
    version = 4,
    exportSchema = false
)
abstract class CvgDatabase : RoomDatabase() {

    companion object {
        @JvmStatic
        val instance: CvgDatabase by lazy {
            // Throws if App.sInstance is still null on first access; the lazy block runs once, and
            // later accesses reuse the built database.
            Room.databaseBuilder(App.sInstance!!, CvgDatabase::class.java, "cvg_database")
                .addMigrations(MigrationForm2To3())
                .addMigrations(MigrationForm3To4())
                .fallbackToDestructiveMigration().build()
        }
    }

    abstract fun getResponseDao(): ResponseDao
    abstract fun getSourceDao(): SourceDao
    abstract fun getArcServiceDao(): ArcServiceDao

    class MigrationForm2To3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Creates arc_info as it stood at version 3; IF NOT EXISTS lets the step run even if
            // the table is already there.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `arc_info` (" +
                        "`id` TEXT NOT NULL, " +
                        "`companyName` TEXT NOT NULL, " +
                        "`country` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
        }
    }

    class MigrationForm3To4 : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `arc_info` ADD COLUMN `arcId` TEXT")
            database.execSQL("ALTER TABLE `arc_info` ADD COLUMN `installerId` TEXT")
            // Both new columns are NULL on rows that already exist, so this removes every
            // pre-upgrade row.
            database.execSQL("DELETE FROM `arc_info` WHERE `installerId` IS NULL OR `installerId` = ''")
        }
    }

}
