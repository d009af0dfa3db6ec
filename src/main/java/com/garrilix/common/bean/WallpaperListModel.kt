/*
 * Wallpaper list reply; MyList is Serializable so a wallpaper can go into an Intent or Bundle, and
 * its two flags keep the page's state.
 */
package com.garrilix.common.bean

import java.io.Serializable

/** The wallpapers from the backend and the page where one is reported. */
class WallpaperListModel {
    class Result(var list: ArrayList<MyList> = arrayListOf(), var reportUrl: String = "") {
        /** One wallpaper: its id and picture url, with the page's downloaded and full-screen state. */
        class MyList(var id: String = "", var img: String = "") : Serializable {
            var isDownload = false
            var isShowAllScreen = false
        }
    }
}
