package app.playback

import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import m0.G_2
import m0.o_2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RtspJobsTest {
    private val got = ArrayList<Any?>()
    private val sent = ArrayList<List<String>>()
    private val listener = object : j0.v(null, null) {
        override fun G(response: j0.v) { got.addAll(listOf(response.o, response.p)) }
        override fun J(response: m0.F_2) { got.add(response.a) }
        override fun K() { got.add("paused") }
        override fun K(message: String, cause: Throwable?) { got.add(cause ?: message) }
        override fun L(response: j0.v) { got.addAll(listOf(response.o, response.p)) }
        override fun N(response: m0.v) { got.add(response.a) }
    }
    private val client = m0.n_2(listener, { sent.add(it) }, Uri.parse("rtsp://user:pass@cam.test/stream"), "agent")

    init {
        listener.o = client
        client.s = object : m0.MessageSender(client) {
            override fun r() { got.add("resent") }
            override fun s(uri: Uri, sessionId: String?) { got.add("options $uri") }
        }
    }

    private fun waiting(cSeq: Int, method: Int, vararg headers: String) {
        m0.n_2.e(client)[cSeq] = G_2(method, o_2(0).b(headers.toList()).c())
    }

    private fun receive(vararg lines: String) = DispatchTask(listener, P2.I_2(lines.toList()), 23).run()

    @Test
    fun successfulResponsesReachTheListener() {
        waiting(1, 2)
        receive("RTSP/1.0 200 OK", "CSeq: 1", "", "v=0", "", "s=Talk")
        assertEquals("1", (got[0] as m0.p_2).c("cseq"))
        assertEquals(listOf("v=0", "s=Talk"), got[1])
        waiting(2, 4)
        receive("RTSP/1.0 200 OK", "CSeq: 2", "Public: OPTIONS, DESCRIBE, PLAY", "")
        assertEquals(listOf(4, 2, 6), got[2])
        waiting(3, 6)
        receive("RTSP/1.0 200 OK", "CSeq: 3", "RTP-Info: seq=1", "")
        assertEquals(listOf("npt=0-", emptyList<Any>()), got.subList(3, 5))
        waiting(4, 10)
        receive("RTSP/1.0 200 OK", "CSeq: 4", "Session: 1234;timeout=60", "Transport: RTP/AVP;unicast", "")
        assertEquals("1234", got[5])
        waiting(5, 10)
        receive("RTSP/1.0 200 OK", "CSeq: 5", "Session: 1234", "")
        assertTrue((got[6] as S3.c_2).cause is T.D_2)
    }

    @Test
    fun onlyTheFirstResponseToAWaitingRequestCounts() {
        waiting(5, 5)
        receive("RTSP/1.0 200 OK", "CSeq: 9", "")
        receive("RTSP/1.0 200 OK", "CSeq: 5", "")
        receive("RTSP/1.0 200 OK", "CSeq: 5", "")
        assertEquals(listOf("paused"), got)
    }

    @Test
    fun unauthorizedResendsOnceWithTheDigestChallenge() {
        waiting(1, 2)
        receive("RTSP/1.0 401 Unauthorized", "CSeq: 1", "WWW-Authenticate: Digest realm=\"cam\", nonce=\"n\"",
            "WWW-Authenticate: Basic realm=\"cam\"", "")
        assertEquals(2, client.z.a)
        assertEquals(listOf("resent"), got)
        waiting(2, 2)
        receive("RTSP/1.0 401 Unauthorized", "CSeq: 2", "")
        assertEquals("DESCRIBE 401", (got[1] as Exception).message)
    }

    @Test
    fun errorsNameTheMethodAndCode() {
        waiting(1, 10, "Transport: RTP/AVP;unicast")
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: 1", "")
        waiting(2, 10, "Transport: RTP/AVP/TCP;interleaved=0-1")
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: 2", "")
        waiting(3, 2)
        receive("RTSP/1.0 404 Not Found", "CSeq: 3", "")
        assertEquals(listOf(m0.x_2::class.java, S3.c_2::class.java, S3.c_2::class.java), got.map { it!!.javaClass })
        assertEquals(listOf("SETUP 461", "SETUP 461", "DESCRIBE 404"), got.map { (it as Exception).message })
    }

    @Test
    fun redirectFollowsTheNewLocation() {
        waiting(1, 2)
        receive("RTSP/1.0 301 Moved Permanently", "CSeq: 1", "Location: rtsp://admin:secret@other.test/live", "")
        assertEquals("admin:secret", client.v)
        assertEquals(listOf("options rtsp://other.test/live"), got)
        waiting(2, 2)
        receive("RTSP/1.0 302 Moved Temporarily", "CSeq: 2", "")
        assertEquals("Redirection without new location.", got[1])
    }

    @Test
    fun incomingRequestIsAnsweredWithMethodNotAllowed() {
        client.s.n = 3
        receive("OPTIONS rtsp://cam.test/stream RTSP/1.0", "CSeq: 7", "")
        assertEquals("RTSP/1.0 405 Method Not Allowed", sent[0][0])
        assertTrue("cseq: 7" in sent[0])
        assertEquals(8, client.s.n)
    }

    @Test
    fun senderWritesTheBytesAndFailsTheSessionOnAnOpenChannel() {
        val out = ByteArrayOutputStream()
        DispatchTask(m0.C_2(out, m0.D_2(false, listener)), byteArrayOf(1, 2), P2.b0_2()).run()
        assertArrayEquals(byteArrayOf(1, 2), out.toByteArray())
        val failing = object : OutputStream() {
            override fun write(b: Int) = throw IOException("broken pipe")
        }
        DispatchTask(m0.C_2(failing, m0.D_2(true, listener)), byteArrayOf(1), P2.b0_2()).run()
        assertTrue(got.isEmpty())
        DispatchTask(m0.C_2(failing, m0.D_2(false, listener)), byteArrayOf(1), P2.b0_2()).run()
        assertEquals("broken pipe", ((got.single() as S3.c_2).cause as IOException).message)
    }
}
