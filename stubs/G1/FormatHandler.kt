// Stand-in for the image-compress plugin's format handlers: decode, scale, rotate, compress.
package G1

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import java.io.OutputStream

interface a_2 {
    fun b(context: Context, bytes: ByteArray, out: OutputStream, minWidth: Int, minHeight: Int,
          quality: Int, rotate: Int, keepExif: Boolean, inSampleSize: Int)
}

class FormatHandler(private val format: Bitmap.CompressFormat) : a_2 {
    override fun b(context: Context, bytes: ByteArray, out: OutputStream, minWidth: Int, minHeight: Int,
                   quality: Int, rotate: Int, keepExif: Boolean, inSampleSize: Int) {
        val options = BitmapFactory.Options()
        options.inSampleSize = inSampleSize
        val source = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        // Scaled down, never up, so that the result still covers minWidth x minHeight
        val scale = maxOf(minWidth.toFloat() / source.width, minHeight.toFloat() / source.height).coerceAtMost(1f)
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        matrix.postRotate(rotate.toFloat())
        Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true).compress(format, quality, out)
    }
}
