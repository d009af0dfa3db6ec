/*
 * One shared player: play releases any previous sound, prepares the URL asynchronously and starts
 * it once it is ready; stop releases the player and forgets it.
 */
package com.garrilix.mvvm.music

import android.media.MediaPlayer

/** Plays one sound at a time from a URL. */
object MusicPlayer {
    val player = Player()

    class Player {
        private var mediaPlayer: MediaPlayer? = null

        fun play(url: String, loop: Boolean) {
            stop()
            mediaPlayer = MediaPlayer().apply {
                setDataSource(url)
                isLooping = loop
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        }

        fun stop() {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }
}
