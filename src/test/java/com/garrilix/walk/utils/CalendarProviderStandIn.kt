/*
 * Serves the calendar authority from memory so that calendar code can read and write under
 * Robolectric. Rows are ContentValues lists keyed by the URI's first path segment. Insert assigns
 * ids, query and delete filter on one equality, and update changes nothing.
 */
package com.garrilix.walk.utils

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Stands in for the phone's calendar provider: one calendar, events and reminders in memory. */
class CalendarProviderStandIn : ContentProvider() {
    /**
     * Seeded with one calendar whose _id is 1, so a calendar lookup finds a row from the start.
     */
    private val tables = mutableMapOf("calendars" to mutableListOf(ContentValues().apply { put("_id", 1L) }))
    /**
     * Insert pre-increments this, so the first inserted row gets 2 and never shares the seeded
     * calendar's id.
     */
    private var nextId = 1L

    override fun onCreate() = true

    private fun rows(uri: Uri) = tables.getOrPut(uri.pathSegments[0]) { mutableListOf() }

    /**
     * A null selection matches every row. Otherwise the column is the text before "=" and is
     * compared with the first argument only; for example, "calendar_id=?" with ["1"] keeps rows
     * whose calendar_id reads "1".
     */
    private fun ContentValues.matches(selection: String?, args: Array<out String>?) =
        selection == null || getAsString(selection.substringBefore("=")) == args!![0]

    /**
     * Columns follow the projection's order, so the projection must be non-null whenever a row
     * matches.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply { rows(uri).filter { it.matches(selection, args) }.forEach { v -> addRow(projection!!.map { v.get(it) }) } }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = ++nextId
        rows(uri) += ContentValues(values).apply { put("_id", id) }
        return ContentUris.withAppendedId(uri, id)
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val rows = rows(uri)
        val before = rows.size
        rows.removeAll { it.matches(selection, args) }
        return before - rows.size
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    override fun getType(uri: Uri): String? = null

    companion object {
        /** Registers a fresh calendar and grants the app the calendar permissions. */
        fun install() {
            // Must run before the code under test resolves the calendar authority.
            Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, CalendarContract.AUTHORITY)
            shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        }
    }
}
