package app.playback

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Looper
import b3.Encoder
import b3.WavWriter
import b3.d_2
import b3.h_2
import b3.k_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
class RecorderJobTest {
    // Samples 0x4000 and -0x4000, 16-bit little-endian
    private val chunk = byteArrayOf(0x00, 0x40, 0x00, 0xC0.toByte())

    @After
    fun clearSource() = ShadowAudioRecord.clearSource()

    /** Runs kind 13 over one chunk of PCM, then returns what the channel got on the main looper. */
    private fun record(format: h_2, writer: WavWriter?, encoder: Encoder): Map<*, *> {
        val posted = ArrayList<Any?>()
        val audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, 1024)
        val recorder = d_2({ method, arguments, _ -> posted.add(method); posted.add(arguments) }, format,
            audioRecord, writer, encoder)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                chunk.copyInto(data, offset)
                recorder.p = k_2.Stopped
                return chunk.size
            }
        })
        recorder.p = k_2.Recording
        DispatchTask(recorder, ByteArray(64), 13).run()
        assertEquals(0, posted.size)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("onAudioChunk", posted[0])
        val info = posted[1] as Map<*, *>
        assertArrayEquals(chunk, info["bytes"] as ByteArray)
        assertEquals(0.5, info["normalisedRms"] as Double, 0.001)
        return info
    }

    @Test
    fun wavRecordingWritesTheChunkAndPostsItsLevel() {
        val file = File.createTempFile("recording", ".wav")
        val writer = WavWriter(FileOutputStream(file))
        record(h_2.WAV, writer, Encoder(ByteArrayOutputStream()))
        writer.e.close()
        assertArrayEquals(chunk, file.readBytes())
        assertEquals(4L, writer.b)
        file.delete()
    }

    @Test
    fun aacRecordingQueuesTheChunkForTheStartedEncoder() {
        val queued = ArrayList<ByteArray>()
        val encoder = object : Encoder(ByteArrayOutputStream()) {
            override fun b() {
                queued.addAll(g)
            }
        }
        encoder.h = 0
        record(h_2.AAC, null, encoder)
        assertEquals(1, queued.size)
        assertArrayEquals(chunk, queued[0])
    }
}
