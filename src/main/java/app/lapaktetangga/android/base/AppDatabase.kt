/*
 * Provides one lazily created SQLite helper per process, over app.db at schema version 1.
 */
package app.lapaktetangga.android.base

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's single local database; no screen stores rows in it yet, so it has no tables. */
class AppDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "app.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) = Unit

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The volatile field lets callers skip the lock once it is set, and the second check
         * inside the lock stops two threads from both building a helper. The application context
         * is kept, so no activity is held.
         */
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: AppDatabase(context.applicationContext).also { instance = it }
        }
    }
}
