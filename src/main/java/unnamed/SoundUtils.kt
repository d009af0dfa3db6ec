/*
 * Plays fixed tones on the music stream through one lazily made ToneGenerator at volume 80 of 100.
 * Each call starts a tone that lasts the given number of milliseconds.
 */
package unnamed

import android.media.AudioManager
import android.media.ToneGenerator

/** Short sound effects of the games: a tap, a right answer, a wrong answer. */
object SoundUtils {
    private val tones by lazy { ToneGenerator(AudioManager.STREAM_MUSIC, 80) }

    fun playClick() = tones.startTone(ToneGenerator.TONE_PROP_BEEP, 60)

    fun playRight() = tones.startTone(ToneGenerator.TONE_PROP_ACK, 200)

    fun playWrong() = tones.startTone(ToneGenerator.TONE_PROP_NACK, 300)
}
