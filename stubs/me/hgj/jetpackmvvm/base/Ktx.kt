// Stand-in for JetpackMvvm (not served): the app-wide context, read from the running Application.
package me.hgj.jetpackmvvm.base

import android.app.Application

/** The library sets this from a ContentProvider; here it is the process's current Application. */
val appContext: Application
    get() = Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication").invoke(null) as Application
