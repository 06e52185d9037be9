/*
 * Builds the app's Room database on first access and returns the same AppDatabase through all
 * three accessors. Older database files are upgraded through two schema migrations.
 */
package app.database

import android.app.Application
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.provider.db.AppDatabase

object DatabaseProvider {

    /**
     * Kotlin lazy is synchronized by default, so concurrent first callers still get a single
     * database instance.
     */
    private val databaseLazy: Lazy<AppDatabase> = lazy {
        Room.databaseBuilder(
            application.applicationContext,
            AppDatabase::class.java,
            "norlavik.db"
        ).addMigrations(Migration1To2, Migration2To3)
            .build()
    }

    fun getDatabase() = databaseLazy.value

    fun getInstance() = databaseLazy.value

    @get:JvmName("databaseValue")
    val database: AppDatabase
        get() = databaseLazy.value

    private object Migration1To2 : Migration(1, 2) {
        /**
         * SQLite only allows adding a NOT NULL column when it has a default, so existing rows get
         * empty strings in the four new columns.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE space_node ADD COLUMN viewMeta TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE space_node ADD COLUMN tableMeta TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE space_node ADD COLUMN localLastViewId TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE space_node ADD COLUMN localModeInfo TEXT NOT NULL DEFAULT ''")
        }
    }

    private object Migration2To3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE space_user ADD COLUMN deptInfo TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * Read when the object is first initialized, so BaseApplication.instance must already exist
     * before DatabaseProvider is touched.
     */
    private var application: Application = BaseApplication.instance

}
