/*
 * Robolectric tests of the greenDAO schema and of two filler activities. The first test opens a
 * fresh dev session, checks that all five tables exist, writes one row through each DAO, clears
 * the session cache and reads the rows back. The second plants an old DELETE_MODEL table at user
 * version 1 and checks that the dev helper drops it and builds it again. The third launches both
 * filler activities, then calls every static print method by reflection while stdout is captured.
 */
package com.prirara.ai.android

import android.database.sqlite.SQLiteDatabase
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prirara.ai.android.db.DaoMaster
import com.prirara.ai.android.db.DeleteModel
import com.prirara.ai.android.db.MyVideoDealingModel
import com.prirara.ai.android.db.MyVideoModel
import com.prirara.ai.android.db.MyVideoTextDealingModel
import com.prirara.ai.android.db.MyVideoTextFinishModel
import com.prirara.ai.android.eqbejjb35.FillerOneActivity
import com.prirara.ai.android.eqbejjb35.FillerTwoActivity
import com.prirara.ai.android.eqbejjb35.ScratchHelper
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseAndFillersTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are the entity tables the schema must hold, in the upper snake case greenDAO gives
     * entity names.
     */
    private val tables = listOf("DELETE_MODEL", "MY_VIDEO_MODEL", "MY_VIDEO_DEALING_MODEL", "MY_VIDEO_TEXT_DEALING_MODEL", "MY_VIDEO_TEXT_FINISH_MODEL")

    /**
     * Lists the table names from sqlite_master. generateSequence stops at the first null, which
     * comes once the cursor runs out, and use closes the cursor.
     */
    private fun tablesOf(db: org.greenrobot.greendao.database.Database) =
        db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    @Test
    fun aNewSessionMakesEveryTableAndEachDaoStoresAndLoadsARow() {
        // A file name of its own keeps this database apart from the other tests' databases.
        val session = DaoMaster.newDevSession(app, "fresh.db")
        assertTrue(tablesOf(session.database).containsAll(tables))

        // Each id starts as null so that insert assigns it. also keeps the same entity object,
        // whose id greenDAO fills in.
        val deleted = DeleteModel(null, "https://v.example/1.mp4").also { session.deleteModelDao.insert(it) }
        val favourite = MyVideoModel(null, "https://v.example/2.mp4").also { session.myVideoModelDao.insert(it) }
        val dealing = MyVideoDealingModel(null, "https://v.example/3.mp4").also { session.myVideoDealingModelDao.insert(it) }
        val prompt = MyVideoTextDealingModel(null, "a dog").also { session.myVideoTextDealingModelDao.insert(it) }
        val finished = MyVideoTextFinishModel(null, "https://v.example/4.mp4", "a cat").also { session.myVideoTextFinishModelDao.insert(it) }
        // clear empties the identity scope, so the loads below read the database instead of
        // returning cached objects.
        session.clear()

        assertEquals("https://v.example/1.mp4", session.deleteModelDao.load(deleted.id).url)
        assertEquals("https://v.example/2.mp4", session.myVideoModelDao.load(favourite.id).url)
        assertEquals("https://v.example/3.mp4", session.myVideoDealingModelDao.load(dealing.id).url)
        assertEquals("a dog", session.myVideoTextDealingModelDao.load(prompt.id).prompt)
        val loaded = session.myVideoTextFinishModelDao.load(finished.id)
        assertEquals("https://v.example/4.mp4" to "a cat", loaded.url to loaded.prompt)
    }

    @Test
    fun anOlderSchemaIsDroppedAndMadeAgain() {
        // Builds the old file before greenDAO opens it: an extra OLD column, one row and user
        // version 1.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("old.db").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE DELETE_MODEL (_id INTEGER PRIMARY KEY, URL TEXT, OLD TEXT)")
            it.execSQL("INSERT INTO DELETE_MODEL (URL) VALUES ('https://v.example/old.mp4')")
            it.version = 1
        }
        // Opening from version 1 runs the upgrade, where the dev helper drops every table and
        // creates it again. That is why the old row is gone.
        val session = DaoMaster.newDevSession(app, "old.db")
        assertEquals(0L, session.deleteModelDao.count())
        assertTrue(tablesOf(session.database).containsAll(tables))
    }

    @Test
    fun fillersOpenWithTheirLayoutsAndTheirPrintsSayHello() {
        listOf(FillerOneActivity::class.java, FillerTwoActivity::class.java).forEach {
            // The first child of android.R.id.content is the root of the layout the activity set.
            val root = Robolectric.buildActivity(it).setup().get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            assertTrue(root is FrameLayout)
        }
        // Gathers static methods whose names start with print from the three classes. Together
        // they must give 16.
        val prints = listOf(FillerOneActivity::class.java, FillerTwoActivity::class.java, ScratchHelper::class.java)
            .flatMap { it.declaredMethods.toList() }
            .filter { it.name.startsWith("print") && Modifier.isStatic(it.modifiers) }
        val out = ByteArrayOutputStream()
        val console = System.out
        // stdout is redirected so the printed text can be compared, and finally restores it even
        // if an invoke throws.
        System.setOut(PrintStream(out))
        try {
            // Each print method takes a String array and is static, so it is invoked with a null
            // receiver.
            prints.forEach { it.invoke(null, arrayOf<String>()) }
        } finally {
            System.setOut(console)
        }
        assertEquals(16, prints.size)
        // Every println ends with a line separator, so lines() yields one empty trailing element,
        // which dropLast removes.
        assertEquals(List(16) { "Hello" }, out.toString().lines().dropLast(1))
    }
}
