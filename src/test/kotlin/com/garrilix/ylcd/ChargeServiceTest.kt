/*
 * Tests how ChargeService reacts to power broadcasts, and tests the charging animation screen.
 * Plugging in with no voice or animation URL saved starts nothing. Once both are saved, plugging
 * in plays the voice and opens ChargeAnimActivity, and unplugging ends the player. The animation
 * screen shows the level, loads its GIF from the backend and finishes once the battery stops
 * charging.
 */
package com.garrilix.ylcd

import android.content.Intent
import com.garrilix.ylcd.ui.charge.ChargeAnimActivity
import com.garrilix.ylcd.ui.charge.ChargeService
import com.garrilix.ylcd.ui.charge.ToolChargeAnimFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import testutil.TestBackend
import unnamed.AppConfig2
import unnamed.RequestRepository

@RunWith(RobolectricTestRunner::class)
class ChargeServiceTest {
    private val gif = RequestRepository.BASE_URL + "files/anim1.gif"

    @Before
    fun backend() = TestBackend.start()

    private fun power(connected: Boolean) {
        app.sendBroadcast(Intent(if (connected) Intent.ACTION_POWER_CONNECTED else Intent.ACTION_POWER_DISCONNECTED))
        // 600 ms of fake time lets delayed work started by the broadcast run.
        idle(600)
    }

    @Test
    fun plugInPlaysTheVoiceAndOpensTheAnimationOnlyWhenSet() {
        Robolectric.buildService(ChargeService::class.java).create()
        power(true)
        assertNull(shadowOf(app).nextStartedActivity)
        power(false)
        val voice = RequestRepository.BASE_URL + "files/voice.mp3"
        // ShadowMediaPlayer needs media info for a data source before it can prepare it: 1000 ms
        // long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), ShadowMediaPlayer.MediaInfo(1000, 0))
        AppConfig2.putString("BATTERY_CHARGING_CONNECT_VOICE", voice)
        AppConfig2.putString("KEY_BATTERY_CHARGE_ANIM_GIF_URL", gif)
        var player: ShadowMediaPlayer? = null
        // Keeps the shadow of the player the service creates, so its state can be read after
        // plugging in and unplugging.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        power(true)
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        startNext(ChargeAnimActivity::class.java)
        power(false)
        assertEquals(ShadowMediaPlayer.State.END, player!!.state)
    }

    @Test
    fun animationShowsGifAndLevelAndClosesWhenDischarging() {
        AppConfig2.putString("KEY_BATTERY_CHARGE_ANIM_GIF_URL", gif)
        battery(70, true)
        startMain()
        val anim = Robolectric.buildActivity(ChargeAnimActivity::class.java).setup().get()
        idle()
        val page = anim.page<ToolChargeAnimFragment>().mDatabind
        assertEquals("70%", page.batteryLevelText.text.toString())
        TestBackend.await { page.videoSurfaceView.drawable != null }
        // A level change while still charging keeps the screen open; only the unplugged state
        // closes it.
        battery(69, true)
        assertFalse(anim.isFinishing)
        battery(69, false)
        assertTrue(anim.isFinishing)
    }
}
