// Stand-in for the RTSP client's playback exception.
package S3

import java.io.IOException

open class c_2 : IOException {
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
}
