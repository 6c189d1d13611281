package app.playback

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.ExifInterface
import android.os.Looper
import android.os.SystemClock
import java.io.ByteArrayInputStream
import java.io.File
import org.apache.tika.pipes.async.AsyncProcessor
import org.apache.tika.pipes.pipesiterator.TotalCounter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageAndUtilityJobsTest {
    private val got = ArrayList<Any?>()

    /** Kind 0 over a 400x300 JPEG asked for at least 200x150; returns the reply. */
    private fun compress(jpeg: ByteArray, rotate: Int, autoRotate: Boolean, format: Int): ByteArray? {
        val call = object : C1.d_2(C1.MethodCall(listOf(jpeg, 200, 150, 95, rotate, autoRotate, format, false, 1))) {
            override fun a(result: ByteArray?) { got.add(result) }
        }
        DispatchTask(call, RuntimeEnvironment.getApplication(), 0).run()
        return got.single() as ByteArray?
    }

    private fun jpeg(orientation: Int): ByteArray {
        val file = File.createTempFile("source", ".jpg")
        val source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        source.eraseColor(Color.rgb(200, 40, 40))
        file.outputStream().use { source.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val exif = ExifInterface(file.path)
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
        exif.saveAttributes()
        return file.readBytes().also { file.delete() }
    }

    @Test
    fun imageIsScaledRotatedAndCompressed() {
        val result = compress(jpeg(ExifInterface.ORIENTATION_NORMAL), 90, false, 0)!!
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), result.copyOf(2))
        val image = BitmapFactory.decodeByteArray(result, 0, result.size)
        assertEquals(150 to 200, image.width to image.height)
        assertEquals(200.0, Color.red(image.getPixel(75, 100)).toDouble(), 12.0)
        assertEquals(40.0, Color.green(image.getPixel(75, 100)).toDouble(), 12.0)
    }

    @Test
    fun autoRotateSwapsTheMinimumSizeForAQuarterTurn() {
        val result = compress(jpeg(ExifInterface.ORIENTATION_ROTATE_90), 0, true, 0)!!
        val image = BitmapFactory.decodeByteArray(result, 0, result.size)
        // Covering 150x200 takes a 267x200 image, turned a quarter
        assertEquals(200 to 267, image.width to image.height)
    }

    @Test
    fun unknownFormatRepliesNull() {
        assertNull(compress(ByteArray(0), 0, false, 2))
    }

    @Test
    fun callbacksGetTheirValues() {
        val sink = object : X2.i_2() {
            override fun b(value: Any?) { got.add(value) }
        }
        DispatchTask(sink, "one", 1).run()
        DispatchTask(null, "none", 1).run()
        DispatchTask(W.m_2 { "nine" }, u0.e { got.add(it) }, 9).run()
        DispatchTask(X2.i_2(sink), "ten", 10).run()
        DispatchTask(W.c_2 { got.add(it) }, "twenty-eight", 28).run()
        val value = y0.v()
        DispatchTask(q0.Y_2 { got.add(it) }, value, 99).run()
        DispatchTask(L2.t_2(5), K2.u { got.add(it) }, 4).run()
        assertEquals(listOf("one", "nine", "ten", "twenty-eight", value, 5), got)
    }

    @Test
    fun resultIsStoredBetweenTheTwoRunnables() {
        lateinit var entry: d3.g_2
        val result = d3.f_2({ got.add(entry.f) }, null, "key")
        entry = d3.g_2 { got.add(entry.f) }
        DispatchTask(entry, result, 18).run()
        assertEquals(listOf(null, result), got)
    }

    @Test
    fun selectingAnEntryDropsItsKeyUnlessItsHolderReportsIt() {
        val iterator = object : d3.i_2() {
            override fun c(entry: d3.g_2) { got.add(entry) }
        }
        val selected = d3.g_2 {}
        iterator.q.add(selected)
        val dropped = d3.g_2 {}
        dropped.f = d3.f_2({}, d3.Holder(d3.e { false }), "dropped")
        val kept = d3.g_2 {}
        kept.f = d3.f_2({}, d3.Holder(d3.e { true }), "kept")
        iterator.r.addAll(listOf(dropped, kept))
        iterator.s.putAll(mapOf("dropped" to 1, "kept" to 2))
        DispatchTask(iterator, dropped, 19).run()
        assertEquals(listOf(dropped, selected), got)
        DispatchTask(iterator, kept, 19).run()
        assertEquals(setOf(selected, dropped, kept), iterator.q)
        assertTrue(iterator.r.isEmpty())
        assertEquals(setOf("kept"), iterator.s.keys)
    }

    @Test
    fun delayedStartIsScheduledFiveToSixSecondsAhead() {
        DispatchTask(null, RuntimeEnvironment.getApplication(), 22).run()
        val delay = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()
        assertTrue(delay in 5000..5999)
    }

    @Test
    fun documentParserFeedsTheProcessAndStartsTheCount() {
        val process = ProcessBuilder("cat").start()
        DispatchTask(process, ByteArrayInputStream("page text".toByteArray()), 26).run()
        assertEquals("page text", process.inputStream.reader().readText())
        DispatchTask(AsyncProcessor(), TotalCounter { got.add("counting") }, 27).run()
        assertEquals(listOf("counting"), got)
    }
}
