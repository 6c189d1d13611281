// Stand-in for the image-compress plugin's table of output formats by id.
package F1

import G1.FormatHandler
import android.graphics.Bitmap

object a_2 {
    val a: Map<Int, G1.a_2> = mapOf(
        0 to FormatHandler(Bitmap.CompressFormat.JPEG),
        1 to FormatHandler(Bitmap.CompressFormat.PNG),
        3 to FormatHandler(Bitmap.CompressFormat.WEBP),
    )
}
