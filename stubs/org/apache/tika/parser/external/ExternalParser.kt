// Stand-in for the document parser's external parser: feeds a stream to a process.
package org.apache.tika.parser.external

import java.io.InputStream
import java.lang.Process

class ExternalParser {
    companion object {
        fun b(process: Process, stream: InputStream) {
            process.outputStream.use { stream.copyTo(it) }
        }
    }
}
