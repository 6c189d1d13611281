package io.github.cyrivo.myrepertoirapp

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer
import kotlin.math.PI
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Test

class PitchShiftProcessorTest {
    private fun directShorts(size: Int): ShortBuffer =
        ByteBuffer.allocateDirect(size * 2).order(ByteOrder.nativeOrder()).asShortBuffer()

    @Test
    fun twelveSemitonesUpDoublesTheFrequencyAndKeepsTheLength() {
        System.loadLibrary("pitchshift")
        val rate = 44100
        val processor = PitchShiftProcessor()
        val handle = processor.createSoundTouch(rate, 1)
        processor.setPitchSemiTones(handle, 12f)
        val input = directShorts(rate)
        for (i in 0 until rate) input.put(i, (16000 * sin(2 * PI * 440 * i / rate)).toInt().toShort())
        processor.putSamples(handle, input, rate)

        val output = ShortArray(2 * rate)
        var frames = 0
        val block = directShorts(4096)
        fun drain(first: Int) {
            var received = first
            while (received > 0) {
                block.get(0, output, frames, received)
                frames += received
                received = processor.receiveSamples(handle, block, 4096)
            }
        }
        drain(processor.receiveSamples(handle, block, 4096))
        drain(processor.flushAndReceiveSamples(handle, block, 4096))
        processor.destroySoundTouch(handle)

        assertEquals(rate.toDouble(), frames.toDouble(), rate * 0.05)
        // Zero crossings over the middle half second: two per period
        val middle = output.copyOfRange(rate / 4, 3 * rate / 4)
        val crossings = (1 until middle.size).count { (middle[it - 1] < 0) != (middle[it] < 0) }
        assertEquals(880.0, crossings.toDouble(), 880 * 0.03)
    }
}
