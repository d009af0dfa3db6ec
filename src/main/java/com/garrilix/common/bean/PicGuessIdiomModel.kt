/*
 * Reply of the idiom game's question request; every field has a non-null initial value, so an
 * empty Result still has a blank Qestion and a 0..0 progress.
 */
package com.garrilix.common.bean

/** The idiom game's next question from the backend, with the day's game state around it. */
class PicGuessIdiomModel {
    class Result {
        private var finish = 0
        var redNum = 0
        var allRealGold = 0.0
        var xRealGold = 0.0
        var exp: Int? = null
        var kdcAdRate = 0
        var qestion = Qestion()
        var withdrawalLimit: Any = ""
        var redPacketProgress = RedPacketProgress()
        var tipNum = 0
        var tipNumAdd = 0
        var removeInterferenceNum = 0
        var removeInterferenceNumAdd = 0

        /** 1 when the day's questions are all answered. */
        fun isFinish() = finish
    }

    /** The question: its picture url, the four-character answer and the pool of characters. */
    class Qestion(var id: Int = 0, var topic: String? = null, var rightStr: String = "",
        var mixedCharacter: List<String> = listOf())

    /** The question's place in its red-packet range: start of end (both from 1). */
    class RedPacketProgress(var start: Int = 0, var end: Int = 0)
}
