// Stand-in for the document parser's asynchronous processor.
package org.apache.tika.pipes.async

import org.apache.tika.pipes.pipesiterator.TotalCounter

open class AsyncProcessor {
    companion object {
        fun a(processor: AsyncProcessor, counter: TotalCounter) {
            counter.startTotalCount()
        }
    }
}
