package app.playback

import L1.F0
import L1.G_2
import L1.K_2
import L1.PlaybackInfo
import L1.v0_2
import a0.Q_2
import a0.W_2
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import n2.z_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec
import q0.I_2

@RunWith(RobolectricTestRunner::class)
class MediaPlayerJobsTest {
    private val unchanged = Long.MIN_VALUE + 1

    private class Player1(info: PlaybackInfo) : G_2(info, listOf(L1.F_2(F0()))) {
        val applied = ArrayList<Pair<Boolean, Long>>()

        override fun M(info: PlaybackInfo, timelineChangeReason: Int, playWhenReadyChangeReason: Int,
                       seekProcessed: Boolean, positionDiscontinuity: Boolean, discontinuityReason: Int,
                       discontinuityPositionUs: Long, mediaItemTransitionReason: Int) {
            super.M(info, timelineChangeReason, playWhenReadyChangeReason, seekProcessed, positionDiscontinuity,
                discontinuityReason, discontinuityPositionUs, mediaItemTransitionReason)
            applied.add(positionDiscontinuity to discontinuityPositionUs)
        }
    }

    private class Player2(info: Q_2) : a0.v(info, listOf(a0.u(T.O_2()))) {
        val applied = ArrayList<Pair<Boolean, Long>>()

        override fun Z(info: Q_2, timelineChangeReason: Int, positionDiscontinuity: Boolean, discontinuityReason: Int,
                       discontinuityPositionUs: Long, mediaItemTransitionReason: Int, repeatCurrentMediaItem: Boolean) {
            super.Z(info, timelineChangeReason, positionDiscontinuity, discontinuityReason, discontinuityPositionUs,
                mediaItemTransitionReason, repeatCurrentMediaItem)
            applied.add(positionDiscontinuity to discontinuityPositionUs)
        }
    }

    private fun info1() = PlaybackInfo(v0_2(arrayOf(F0(mapOf("old" to 0L)))), z_2("old"), 0, 1000)

    @Test
    fun firstGenerationPlaybackInfoUpdate() {
        val item = F0(mapOf("new" to 500L))
        val moved = PlaybackInfo(v0_2(arrayOf(item)), z_2("new"), 2000, 2000)
        val player = Player1(info1())
        player.D = 2
        DispatchTask(player, K_2(moved, 1, true, 4, false, 0), 2).run()
        assertTrue(player.applied.isEmpty())
        DispatchTask(player, K_2(moved, 1, false, 0, false, 0), 2).run()
        assertEquals(listOf(true to 2500L), player.applied)
        assertSame(moved, player.Z)
        assertSame(item, player.o[0].b)

        DispatchTask(player, K_2(PlaybackInfo(moved.a, z_2("new"), 2000, 0), 0, true, 4, false, 0), 2).run()
        assertEquals(false to unchanged, player.applied.last())

        player.a0 = 3
        player.b0 = 100
        DispatchTask(player, K_2(PlaybackInfo(F0(), z_2(null), 0, 0), 0, false, 0, false, 0), 2).run()
        assertEquals(-1, player.a0)
        assertEquals(0L, player.b0)
    }

    @Test
    fun secondGenerationPlaybackInfoUpdate() {
        val item = T.O_2(mapOf("new" to 500L))
        val moved = Q_2(W_2(arrayOf(item)), I_2("new"), 2000, 2000)
        val player = Player2(Q_2(W_2(arrayOf(T.O_2(mapOf("old" to 0L)))), I_2("old"), 0, 1000))
        player.E = 2
        DispatchTask(player, a2.v(moved, 1, true, 4), 11).run()
        assertTrue(player.applied.isEmpty())
        DispatchTask(player, a2.v(moved, 1, false, 0), 11).run()
        assertEquals(listOf(true to 2500L), player.applied)
        assertSame(moved, player.d0)
        assertSame(item, player.o[0].b)

        DispatchTask(player, a2.v(Q_2(moved.a, I_2("new"), 2000, 0), 0, true, 4), 11).run()
        assertEquals(false to unchanged, player.applied.last())

        player.e0 = 3
        player.f0 = 100
        DispatchTask(player, a2.v(Q_2(T.O_2(), I_2(null), 0, 0), 0, false, 0), 11).run()
        assertEquals(-1, player.e0)
        assertEquals(0L, player.f0)
    }

    @Test
    fun playerMessagesAreMarkedProcessedEvenWhenDeliveryFails() {
        val delivered = ArrayList<Any?>()
        val message = L1.u0_2({ type, payload -> delivered.addAll(listOf(type, payload)) }, 7, "payload")
        DispatchTask(null, message, 3).run()
        val failing = L1.u0_2({ _, _ -> throw L1.o_2() }, 1, null)
        assertThrows(RuntimeException::class.java) { DispatchTask(null, failing, 3).run() }
        assertTrue(message.processed && failing.processed)

        val message2 = a0.U_2({ type, payload -> delivered.addAll(listOf(type, payload)) }, 8, "second")
        DispatchTask(null, message2, 12).run()
        val failing2 = a0.U_2({ _, _ -> throw a0.i_2() }, 1, null)
        assertThrows(RuntimeException::class.java) { DispatchTask(null, failing2, 12).run() }
        assertTrue(message2.processed && failing2.processed)
        assertEquals(listOf(7, "payload", 8, "second"), delivered)
    }

    @Test
    fun rendererAndAnalyticsEventsReachTheHandlerAndCollector() {
        val handled = ArrayList<Any?>()
        val events = ArrayList<Any?>()
        val collector = object : L1.AnalyticsCollector() {
            override fun q(eventTime: Any?, eventId: Int, event: Any?) {
                events.addAll(listOf((eventTime as Pair<*, *>).second, eventId, (event as M1.b_2).kind))
            }
        }
        collector.p.e = z_2("reading")
        val renderer = M2.s_2(L1.D_2(G_2(info1(), l = { what, obj -> handled.addAll(listOf(what, obj)) }, r = collector)))
        val event = M2.t_2()
        DispatchTask(renderer, event, 5).run()
        assertEquals(25, handled[0])
        assertSame(event, (handled[1] as C3.f_2).a)
        assertEquals(8, (handled[1] as C3.f_2).kind)
        DispatchTask(renderer, O1.f_2(), 6).run()
        DispatchTask(renderer, O1.f_2(), 7).run()
        assertEquals(listOf(z_2("reading"), 1020, 25, z_2("reading"), 1013, 17), events)

        val collector2 = object : a0.AnalyticsCollector() {
            override fun L(eventTime: Any?, eventId: Int, event: Any?) {
                events.addAll(listOf((eventTime as Pair<*, *>).second, eventId, (event as a0.n_2).kind))
            }
        }
        collector2.p.e = I_2("reading")
        val player2 = a0.v(Q_2(T.O_2(), I_2(null), 0, 0), r = collector2)
        DispatchTask(c0.g_2(a0.ComponentListener(player2)), O1.f_2(), 15).run()
        assertEquals(listOf(I_2("reading"), 1013, 26), events.takeLast(3))
    }

    @Test
    fun surfaceSwapHandsTheNewSurfaceToEveryListener() {
        val outputs = ArrayList<Any?>()
        val player = object : G_2(info1()) {
            override fun I(videoOutput: Any?) {
                outputs.add(videoOutput)
            }
        }
        val view = N2.m_2()
        view.m.addAll(listOf(L1.D_2(player), L1.D_2(player)))
        var released = false
        val old = object : SurfaceTexture(1) {
            override fun release() {
                released = true
            }
        }
        val oldSurface = Surface(old)
        view.s = old
        view.t = oldSurface
        val fresh = SurfaceTexture(2)
        DispatchTask(view, fresh, 8).run()
        assertSame(fresh, view.s)
        assertEquals(listOf(view.t, view.t), outputs)
        assertTrue(released && !oldSurface.isValid)
    }

    @Test
    fun audioEventReachesTheListenerOnlyThroughItsHandler() {
        val received = ArrayList<Any?>()
        val event = c0.h_2()
        val withHandler = c0.EventDispatcher(Handler(Looper.getMainLooper())) { received.add(it) }
        DispatchTask(android.support.v4.media.h_2(c0.v(withHandler)), event, 16).run()
        DispatchTask(android.support.v4.media.h_2(c0.v(c0.EventDispatcher(null) { received.add(it) })), event, 16).run()
        assertTrue(received.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>(event), received)
    }

    @Test
    fun codecFlushRunsOnlyWhenThePendingCountReachesZero() {
        var flushes = 0
        val callback = object : c2.f_2() {
            override fun b() {
                flushes++
            }
        }
        ShadowMediaCodec.addEncoder("audio/test", ShadowMediaCodec.CodecConfig(64, 64) { _, _ -> })
        val codec = MediaCodec.createEncoderByType("audio/test")
        callback.k = 2
        DispatchTask(callback, codec, 17).run()
        assertEquals(0, flushes)
        assertEquals(-1, codec.dequeueInputBuffer(0))
        DispatchTask(callback, codec, 17).run()
        assertEquals(1, flushes)
        // A started codec hands out an input buffer
        assertEquals(0, codec.dequeueInputBuffer(0))
        assertNull(callback.m)
        DispatchTask(callback, null, 17).run()
        assertEquals(1, flushes)
        assertTrue(callback.m is IllegalStateException)
        callback.l = true
        DispatchTask(callback, null, 17).run()
        assertEquals(-1L, callback.k)
    }

    @Test
    fun playlistRefreshLoadsTheBundleUnderTheKey() {
        val calls = ArrayList<Any?>()
        val bundle = object : h0.b_2() {
            override fun c(allowDeferred: Boolean) {
                calls.add(allowDeferred)
            }

            override fun d(uri: Uri) {
                calls.add(uri)
            }
        }
        val tracker = g0.q_2(g0.Holder(g0.k_2(g0.Bundles(mapOf("other" to h0.b_2(), "key" to bundle)))))
        DispatchTask(tracker, g0.j_2("key"), 20).run()
        val uri = Uri.parse("https://media.test/live.m3u8")
        DispatchTask(bundle, uri, 21).run()
        assertEquals(listOf(true, uri), calls)
        assertFalse(bundle.u_2)
    }

    @Test
    fun progressiveSourceKeepsOrReplacesTheSeekMap() {
        val infos = ArrayList<Any?>()
        var prepares = 0
        val period = object : n2.O_2({ duration, seekable, live -> infos.addAll(listOf(duration, seekable, live)) }) {
            override fun x() {
                prepares++
            }
        }
        val seekMap = Q1.v(5000, true)
        DispatchTask(period, seekMap, 25).run()
        assertSame(seekMap, period.J)
        assertEquals(1, period.M)
        assertEquals(1, prepares)

        period.C = Any()
        period.G = true
        DispatchTask(period, Q1.v(unchanged, true), 25).run()
        assertTrue(period.J is Q1.p_2 && !period.J!!.c())
        assertEquals(7, period.M)
        assertEquals(1, prepares)
        assertEquals(listOf(5000L, true, false, unchanged, true, true), infos)
    }
}
