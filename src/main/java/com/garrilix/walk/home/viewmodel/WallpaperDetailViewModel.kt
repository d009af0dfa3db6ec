/*
 * Keeps the downloaded wallpaper ids in AppConfig2 under one key and publishes them, along with a
 * full-screen flag that starts false.
 */
package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfig2

/** The wallpaper pages: the ids downloaded so far (kept in AppConfig2) and the full-screen flag. */
class WallpaperDetailViewModel : BaseViewModel() {
    val downloadedList = MutableLiveData<List<String>>()
    val refreshEvent = MutableLiveData<Unit>()
    val showAllScreen = MutableLiveData(false)

    /** Gives the downloaded ids, or just a refresh when there are none. */
    fun loadData() {
        val ids = AppConfig2.getList(KEY_DOWNLOADED, String::class.java)
        // Exactly one LiveData fires: an empty or missing list fires refreshEvent instead of an
        // empty downloadedList.
        if (ids.isNullOrEmpty()) refreshEvent.value = Unit else downloadedList.value = ids
    }

    fun markDownloaded(id: String) {
        val ids = AppConfig2.getList(KEY_DOWNLOADED, String::class.java) ?: mutableListOf()
        // Skips ids already stored, so each id appears once; the whole list is written back with
        // the new id added.
        if (id !in ids) AppConfig2.putList(KEY_DOWNLOADED, ids + id)
    }

    private companion object {
        const val KEY_DOWNLOADED = "WALLPAPER_DOWNLOADED_IDS"
    }
}
