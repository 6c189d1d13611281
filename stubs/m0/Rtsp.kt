// Stand-in for the RTSP client: message parsing, headers, responses, the client and its sender.
package m0

import P2.Multimap
import T.D_2
import android.net.Uri
import java.io.OutputStream
import java.net.URI
import java.util.Locale
import java.util.regex.Pattern

object E_2 {
    /** Request line. */
    val a: Pattern = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0")
    /** Status line. */
    val b: Pattern = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)")
    const val h = "\r\n"

    private val methods = listOf("ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
        "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN")

    fun a(name: String): Int {
        val index = methods.indexOf(name)
        require(index >= 0) { "Unknown method $name" }
        return index + 1
    }

    fun h(code: Int): String = methods[code - 1]

    /** The methods of a Public header. */
    fun b(header: String?): P2.I_2<Int> =
        if (header == null) P2.I_2.o() else P2.I_2(header.split(",").map { a(it.trim()) })

    /** The session id. */
    fun c(header: String): String = header.substringBefore(';').trim()

    fun d(uri: Uri): String? = uri.userInfo

    /**
     * This stub reads only the scheme; a Digest challenge's realm and nonce are ignored, though a
     * Digest reply needs them.
     */
    fun e(header: String): Challenge = when (header.substringBefore(' ')) {
        "Digest" -> Challenge(2)
        "Basic" -> Challenge(1)
        else -> throw D_2.b("Invalid WWW-Authenticate header $header", null)
    }

    fun f(uri: Uri): Uri =
        if (uri.userInfo == null) uri else uri.buildUpon().encodedAuthority(uri.encodedAuthority!!.substringAfter('@')).build()
}

/** An authentication challenge: `a` is 2 for Digest, 1 for Basic. */
class Challenge(val a: Int)

/** A header builder. */
class o_2(val kind: Int) {
    internal val lines = ArrayList<Pair<String, String>>()

    constructor(cSeq: Int, kind: Int, userAgent: String?, sessionId: String?) : this(kind) {
        lines.add("CSeq" to cSeq.toString())
        if (userAgent != null) lines.add("User-Agent" to userAgent)
        if (sessionId != null) lines.add("Session" to sessionId)
    }

    /** Adds "Name: value" lines. */
    fun b(headerLines: List<String>): o_2 {
        for (line in headerLines) {
            val parts = line.split(":", limit = 2)
            require(parts.size == 2) { "Invalid header line $line" }
            lines.add(parts[0].trim() to parts[1].trim())
        }
        return this
    }

    fun c(): p_2 = p_2(this)
}

/** Headers by lower-cased name. */
class p_2(builder: o_2) {
    val a_3 = Multimap()

    init {
        for ((name, value) in builder.lines) a_3.put(b(name), value)
    }

    fun a(): Multimap = a_3

    fun c(name: String): String? = a_3.d(b(name)).firstOrNull()

    companion object {
        fun b(name: String): String = name.lowercase(Locale.US)
    }
}

/** Keeps a session description's non-empty lines. */
object L_2 {
    fun a(sdp: String): P2.I_2<String> = P2.I_2(sdp.lines().filter { it.isNotEmpty() })
}

object H {
    /** The default range. */
    const val c = "npt=0-"

    fun a(range: String): String {
        if (!range.startsWith("npt=")) throw D_2.b("Invalid range $range", null)
        return range
    }
}

/** The urls of an RTP-Info header, resolved against the session's uri. */
object I_2 {
    fun a(uri: Uri, header: String): P2.I_2<Uri> = P2.I_2(header.split(",").map { entry ->
        val url = entry.split(";").map { it.trim() }.firstOrNull { it.startsWith("url=") }?.substring(4)
            ?: throw D_2.b("No url in RTP-Info entry $entry", null)
        Uri.parse(URI.create(uri.toString()).resolve(url).toString())
    })
}

class x_2(message: String) : S3.c_2(message)

/** An options response. */
class F_2(val kind: Int, val a: Any?)

/** A setup response. */
class v(val a: Any?, val kind: Int)

/** A request waiting for its answer: its method and headers. */
class G_2(val b: Int, val c: p_2)

fun interface MessageChannel {
    fun b(lines: List<String>)
}

open class MessageSender(val p: n_2) {
    /** The next CSeq. */
    var n = 0

    /** Retries the last request. */
    open fun r() {}

    /** Sends an OPTIONS request. */
    open fun s(uri: Uri, sessionId: String?) {}
}

open class n_2(val m: j0.v, val u_2: MessageChannel, uri: Uri, val o: String) {
    var t: Uri = E_2.f(uri)
    var v: String? = E_2.d(uri)
    var s = MessageSender(this)
    var w: String? = null
    lateinit var z: Challenge
    var A = 0
    /** Credentials sent. */
    var C = false
    private val waiting = HashMap<Int, G_2>()

    companion object {
        fun e(c: n_2): HashMap<Int, G_2> = c.waiting

        fun b(c: n_2): Uri = c.t

        fun a(c: n_2): MessageSender = c.s

        fun d(c: n_2, error: Exception) {
            c.m.K(error.message.orEmpty(), error)
        }
    }
}

class D_2(val r: Boolean, val m: Any?)

class C_2(val n: OutputStream, val q: Any?)
