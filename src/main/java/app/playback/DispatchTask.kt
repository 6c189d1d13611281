/*
 * Runs one of many small jobs chosen by the integer kind. Each job casts the untyped target and
 * payload to the types its branch expects, so a kind paired with the wrong objects fails with a
 * ClassCastException. Callers build an instance and hand it to a thread or Handler, and run()
 * performs that one job. Kinds 2 and 11 share one batched player-update shape, as do kinds 3 and
 * 12. Kind 13 loops reading audio and posts a fresh kind 14 instance to the main looper for every
 * chunk it reads, and the secondary constructor builds kind 24 jobs.
 */
package app.playback

import C1.d_2

import L1.F0
import L1.K_2
import L1.u0_2
import L1.v0_2

import L2.t_2

import N2.m_2

import P2.b0_2

import T.D_2
import T.O_2

import W.j_2
import W.u

import a0.Q_2
import a0.U_2
import a0.W_2
import a0.i_2
import a0.n_2

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface

import b3.k_2

import c0.g_2

import g0.q_2

import j0.v

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.Serializable
import java.util.HashMap
import java.util.HashSet
import java.util.Random

import m0.C_2
import m0.E_2
import m0.F_2
import m0.G_2
import m0.H
import m0.L_2
import m0.o_2
import m0.p_2
import m0.x_2

import n2.z_2

import org.apache.tika.parser.external.ExternalParser
import org.apache.tika.pipes.async.AsyncProcessor
import org.apache.tika.pipes.pipesiterator.TotalCounter

import q0.I_2
import q0.Y_2

/**
 * target and payload are typed Any? so that one Runnable type can carry every job. Any kind
 * outside 0 to 28, negative values included, falls to the final else branch, which casts target to
 * Y_2.
 */
class DispatchTask(
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Builds a kind 24 job with sender as target and data as payload, so run() writes data through
     * sender.
     */
    constructor(sender: C_2, data: ByteArray, message: b0_2) : this(sender, data, 24)

    /**
     * Needed because casts to generic types such as List<Any> and P2.I_2<String> can't be checked
     * at run time, since type arguments are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val context = payload as Context
                val reply = target as d_2
                // Kind 0 re-encodes image bytes. Its nine arguments are read by position from
                // reply.e.o, so their order there must match the indexes 0 to 8 used below.
                val args = reply.e.o as List<Any>
                val bytes         = args[0] as ByteArray
                val minWidth      = args[1] as Int
                val minHeight     = args[2] as Int
                val quality       = args[3] as Int
                val rotate        = args[4] as Int
                val autoRotate    = args[5] as Boolean
                val formatId      = args[6] as Int
                val keepExif      = args[7] as Boolean
                val inSampleSize  = args[8] as Int

                // Stays 0 when autoRotate is false, and also when the lookup through O.h_2 throws.
                // Any exception there is swallowed, so the image is still encoded, just with no
                // rotation read from the bytes.
                var rotationDeg = 0
                if (autoRotate) {
                    try {
                        rotationDeg = O.h_2(ByteArrayInputStream(bytes)).l()
                    } catch (_: Exception) {}
                }

                // Width and height trade places when the image is rotated by a quarter turn
                val effectiveWidth: Int
                val effectiveHeight: Int
                // For example, minWidth 800 and minHeight 600 with rotationDeg 90 give an
                // effective width of 600 and height of 800. With 0 or 180 the values are passed
                // through as given.
                if (rotationDeg != 90 && rotationDeg != 270) {
                    effectiveWidth = minWidth
                    effectiveHeight = minHeight
                } else {
                    effectiveWidth = minHeight
                    effectiveHeight = minWidth
                }

                // An unknown formatId gives null from the lookup. In that case the message is
                // logged and reply.a receives null instead of bytes.
                val format = F1.a_2.a.get(formatId) as G1.a_2?
                if (format == null) {
                    o1.a_2.y("No support format.")
                    reply.a(null)
                } else {
                    // The caller's rotation and the rotation read from the bytes add up. For
                    // example, rotate 90 plus rotationDeg 270 gives 360, and the sum is passed on
                    // without reducing it.
                    val totalRotation = rotate + rotationDeg
                    val outStream  = ByteArrayOutputStream()
                    // On success the reply gets the encoded bytes. On any Exception it gets null
                    // instead. The stream is closed in finally on both paths.
                    try {
                        format.b(context, bytes, outStream, effectiveWidth, effectiveHeight, quality, totalRotation, keepExif, inSampleSize)
                        reply.a(outStream.toByteArray())
                    } catch (ex: Exception) {
                        // Stack traces are printed only when the flag B1.a_2.o is set; otherwise
                        // the failure is silent apart from the null reply.
                        if (B1.a_2.o) ex.printStackTrace()
                        reply.a(null)
                    } finally {
                        outStream.close()
                    }
                }
            }
            1 -> {
                // Kind 1 accepts a null target and then does nothing.
                val sink = target as X2.i_2?
                if (sink != null) {
                    sink.b(payload as Serializable?)
                }
            }
            2 -> {
                // Kind 2 applies batched updates. msg.c is subtracted from the pending counter
                // player.D, and the timeline and position work below runs only when the counter
                // reaches 0. Until then, messages just latch flags.
                val player = target as L1.G_2
                val msg = payload as K_2
                player.D -= msg.c
                val pendingUpdates = player.D
                // Once msg.d sets player.F, it stays set across messages until a batch completes
                // and clears it. So any message in the batch can ask for the discontinuity
                // handling below.
                if (msg.d) {
                    player.E = msg.e
                    player.F = true
                }
                if (msg.f) player.G = msg.g
                if (pendingUpdates == 0) {
                    val timeline: F0 = msg.b.a
                    if (!player.Z.a.p() && timeline.p()) {
                        player.a0 = -1
                        player.b0 = 0L
                    }
                    if (!timeline.p()) {
                        val infos = (timeline as v0_2).t.asList()
                        // The list taken from v0_2.t must have one entry per element of player.o.
                        // That comparison is passed to L2.a_2.l before each entry is copied into
                        // player.o[i].b by index.
                        L2.a_2.l(infos.size == player.o.size)
                        for (i in infos.indices) {
                            player.o[i].b = infos[i]
                        }
                    }
                    // positionReset starts true and is cleared when msg.b matches player.Z in both
                    // b and the d-versus-s comparison. When F is unset, no reset is reported and
                    // the value stays at -9223372036854775807.
                    var positionReset = true
                    var newPositionDiscontinuity = -9223372036854775807L
                    if (player.F) {
                        if (msg.b.b == player.Z.b && msg.b.d == player.Z.s) {
                            positionReset = false
                        }
                        if (positionReset) {
                            newPositionDiscontinuity = if (!timeline.p() && !msg.b.b.a()) {
                                val info = msg.b
                                val period = player.n
                                timeline.g(info.b.a, period)
                                // The reported value is the info's d plus the period's q after
                                // timeline.g fills period. For example, d 1000 and q 500 give
                                // 1500.
                                info.d + period.q
                            } else {
                                msg.b.d
                            }
                        }
                    } else {
                        newPositionDiscontinuity = -9223372036854775807L
                        positionReset = false
                    }
                    // F is cleared before M is called, so the next batch starts with no pending
                    // discontinuity. M receives the reset flag, the latched E and the computed
                    // value.
                    player.F = false
                    player.M(msg.b, 1, player.G, false, positionReset, player.E, newPositionDiscontinuity, -1)
                }
            }
            3 -> {
                val message = payload as u0_2
                try {
                    // The empty synchronized block waits until no other thread holds message's
                    // monitor, then releases it at once before delivery goes ahead.
                    synchronized(message) {}
                    // The inner finally calls message.b(true) even when delivery throws. An L1.o_2
                    // is logged and rethrown as a RuntimeException on the thread running this
                    // task.
                    try {
                        message.a.i(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                } catch (e: L1.o_2) {
                    L2.a_2.q("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            4 -> {
                val session = target as t_2
                // session.b is read while holding session.a's lock, and the callback on payload
                // runs only after that lock is released.
                val size = synchronized(session.a) { session.b }
                (payload as K2.u).a(size)
            }
            5 -> {
                val renderer = target as M2.s_2
                renderer.b.m.l.i(25, C3.f_2(payload as M2.t_2, 8))
            }
            6 -> {
                val renderer = target as M2.s_2
                val counters = payload as O1.f_2
                // Kinds 6 and 7 differ only in the two numbers passed to r.q. Both first take and
                // drop the counters' monitor, then build their call from renderer.b.m.r.
                synchronized(counters) {}
                val r = renderer.b.m.r
                r.q(r.j(r.p.e as z_2), 1020, M1.b_2(25))
            }
            7 -> {
                val renderer = target as M2.s_2
                val counters = payload as O1.f_2
                synchronized(counters) {}
                val r = renderer.b.m.r
                r.q(r.j(r.p.e as z_2), 1013, M1.b_2(17))
            }

            8 -> {
                val videoView = target as m_2
                // Order matters here. The new texture and surface are stored and passed to each
                // entry in m before the previous pair is released. On the first call both old
                // values are null, and nothing is released.
                val oldSurfaceTexture = videoView.s
                val oldSurface = videoView.t
                val newSurfaceTexture = payload as SurfaceTexture

                val newSurface = Surface(newSurfaceTexture) // Wrap the SurfaceTexture into a Surface
                videoView.s = newSurfaceTexture
                videoView.t = newSurface

                videoView.m.forEach { it.m.I(newSurface) }

                oldSurfaceTexture?.release()
                oldSurface?.release()
            }
            9 -> {
                (target as W.m_2).d().let { (payload as u0.e).a(it) }
            }
            10 -> {
                // Forwards payload to the object held in sink.b, which must itself be an X2.i_2.
                val sink = target as X2.i_2
                (sink.b as X2.i_2).b(payload)
            }
            11 -> {
                // Kind 11 uses the same batching as kind 2 for another player type. E is the
                // pending counter, F latches msg.f when msg.d is set, and G marks a requested
                // discontinuity. This branch has no step like kind 2's msg.f check.
                val player = target as a0.v
                val msg = payload as a2.v
                player.E -= msg.b
                val pendingUpdates = player.E
                if (msg.d) {
                    player.F = msg.f
                    player.G = true
                }
                if (pendingUpdates == 0) {
                    // msg.e is cast to Q_2 on every read, so it must be a Q_2 whenever the counter
                    // reaches 0.
                    val timeline: O_2 = (msg.e as Q_2).a
                    if (!player.d0.a.p() && timeline.p()) {
                        player.e0 = -1
                        player.f0 = 0L
                    }
                    if (!timeline.p()) {
                        val infos = (timeline as W_2).i.asList()
                        j_2.h(infos.size == player.o.size)
                        for (i in infos.indices) {
                            player.o[i].b = infos[i]
                        }
                    }
                    var positionReset = true
                    var newDiscontinuity = -9223372036854775807L
                    if (player.G) {
                        if ((msg.e as Q_2).b == player.d0.b && (msg.e as Q_2).d == player.d0.s) {
                            positionReset = false
                        }
                        if (positionReset) {
                            newDiscontinuity = if (!timeline.p() && !(msg.e as Q_2).b.b()) {
                                val info = msg.e as Q_2
                                val period = player.n
                                timeline.g(info.b.a, period)
                                // Like kind 2, but the offset comes from period.e. For example, d
                                // 2000 and e 300 give 2300.
                                info.d + period.e
                            } else {
                                (msg.e as Q_2).d
                            }
                        }
                    } else {
                        newDiscontinuity = -9223372036854775807L
                        positionReset = false
                    }
                    player.G = false
                    // Z takes its arguments in a different order than kind 2's M: the reset flag,
                    // then F, then the discontinuity, then -1 and false.
                    player.Z(msg.e as Q_2, 1, positionReset, player.F, newDiscontinuity, -1, false)
                }
            }
            12 -> {
                // Kind 12 is kind 3 for the U_2 and i_2 types. b(true) is always reached through
                // finally, and an i_2 is logged and rethrown wrapped in a RuntimeException.
                val msg = payload as U_2
                try {
                    synchronized(msg) {}
                    try {
                        msg.a.i(msg.d, msg.e)
                    } finally {
                        msg.b(true)
                    }
                } catch (e: i_2) {
                    j_2.m("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            13 -> {
                // Kind 13 blocks the calling thread in a loop while recorder.p is Recording or
                // Paused. It returns as soon as the state is anything else. While the state is
                // Paused, the loop keeps going without reading.
                val recorder = target as b3.d_2
                val buffer = payload as ByteArray
                while (true) {
                    val state = recorder.p
                    if (state != k_2.Recording && state != k_2.Paused) {
                        return
                    }
                    if (state == k_2.Recording) {
                        // A null input n gives read 0, so nothing is written or posted on that
                        // pass. A positive read is the count of valid bytes in buffer.
                        var read: Int = recorder.n?.read(buffer, 0, buffer.size) ?: 0
                        if (read > 0) {
                            // chunk is a separate copy, so buffer can be refilled by the next read
                            // while chunk goes to the writer or encoder and then to the main
                            // thread.
                            val chunk = buffer.copyOf(read)

                            if (recorder.s == b3.h_2.WAV) {
                                val writer = recorder.v
                                // Bytes reach writer.e only when a writer exists and its c flag is
                                // true. b then grows by the chunk size, so it tracks the bytes
                                // written.
                                if (writer != null && writer.c) {
                                    writer.e.write(chunk)
                                    writer.b += chunk.size.toLong()
                                }
                            } else {
                                val encoder = recorder.u
                                // The queue encoder.g is filled under its own lock. b() runs only
                                // once h is 0 or more.
                                synchronized(encoder.g) {
                                    encoder.g.add(chunk)
                                }
                                if (encoder.h >= 0) {
                                    encoder.b()
                                }
                            }

                            // RMS over 16-bit little-endian samples
                            if (read % 2 != 0) {
                                // An odd trailing byte is dropped so that each pair forms one
                                // sample: a read of 5 becomes 4, giving two samples. A read of 1
                                // leaves none, so count is 0 and the division gives NaN.
                                read--
                            }
                            var sum = 0.0
                            var count = 0
                            for (i in 0 until read step 2) {
                                // The low byte is masked to 0..255 while the high byte keeps its
                                // sign. So the byte pair 0x00, 0x80 gives -32768, and 0xFF, 0x7F
                                // gives 32767.
                                val sample = (chunk[i].toInt() and 0xFF) or (chunk[i + 1].toInt() shl 8)
                                sum += sample.toDouble() * sample.toDouble()
                                count++
                            }
                            // Dividing by 32767 scales the result to about 0..1. Samples all equal
                            // to 16384 give about 0.5, and samples all equal to -32768 give
                            // slightly more than 1.
                            val rms = Math.sqrt(sum / count) / 32767.0

                            // A new Handler on the main looper is made for each chunk. The map is
                            // posted as a kind 14 task, so the channel call below runs on the main
                            // thread.
                            val chunkInfo = HashMap<String, Any>()
                            chunkInfo["normalisedRms"] = rms
                            chunkInfo["bytes"] = chunk

                            // post chunk to the main thread
                            Handler(Looper.getMainLooper()).post(DispatchTask(recorder, chunkInfo, 14))
                        }
                    }
                }
            }
            14 -> {
                // Runs on the main looper when posted by kind 13. The map holds normalisedRms as a
                // Double and bytes as the copied chunk, and is sent as onAudioChunk with null as
                // the third argument.
                val channel = (target as b3.d_2).t
                channel.m("onAudioChunk", payload as HashMap<*, *>, null)
            }
            15 -> {
                // Works like kinds 6 and 7 for another listener type. It takes and drops the
                // counters' monitor, then calls r.L with 1013 and n_2(26).
                val listener = target as g_2
                val counters = payload as O1.f_2
                synchronized(counters) {}
                val r = listener.b.m.r
                r.L(r.I(r.p.e as I_2), 1013, n_2(26))
            }
            16 -> {
                val event = payload as c0.h_2
                val renderer = (target as android.support.v4.media.h_2).m as c0.v
                // When the dispatcher's handler a is null the event is dropped. Otherwise a c0.f_2
                // built from the dispatcher, the event and 2 is posted on that handler.
                val dispatcher = renderer.P0
                val handler = dispatcher.a
                if (handler != null) {
                    handler.post(c0.f_2(dispatcher, event, 2))
                }
            }
            17 -> {
                val callback = target as c2.f_2
                val codec = payload as MediaCodec?
                synchronized(callback.a) {
                    // callback.k counts outstanding calls; the codec starts only when it reaches
                    // exactly 0, and going below 0 records an IllegalStateException instead.
                    if (!callback.l) {
                        // For example, k at 1 drops to 0 and starts the codec, while k at 0 drops
                        // to -1 and stores an exception instead. Once l is true, nothing in this
                        // block changes.
                        callback.k -= 1L
                        val pending = callback.k
                        if (pending <= 0L) {
                            if (pending < 0L) {
                                callback.m = IllegalStateException()
                            } else {
                                // callback.b() runs before codec.start(), and it still runs when
                                // codec is null.
                                callback.b()
                                if (codec != null) {
                                    try {
                                        // Start failures are stored in callback.m rather than
                                        // thrown; other exception types are wrapped in
                                        // IllegalStateException.
                                        codec.start()
                                    } catch (ex: IllegalStateException) {
                                        callback.m = ex
                                    } catch (ex: Exception) {
                                        callback.m = IllegalStateException(ex)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            18 -> {
                val entry = target as d3.g_2
                val result = payload as d3.f_2
                // Runs result.b first, then stores result in entry.f, then runs entry.e, so e sees
                // the new value of f.
                result.b.run()
                entry.f = result
                entry.e.run()
            }
            19 -> {
                val iterator = target as d3.i_2
                val entry    = payload as d3.g_2
                // Under the iterator's lock the entry moves from r into q. The copy of q taken
                // before the add lets c run on the entry first and then on each entry that was
                // already in q.
                synchronized(iterator) {
                    val oldSelected = HashSet(iterator.q)
                    iterator.r.remove(entry)
                    iterator.q.add(entry)
                    val info = entry.f
                    val holder = info?.a
                    // When info or info.a is null, or j() on holder.m returns false, the key from
                    // entry.f?.a() is removed from s, but only if that key isn't null.
                    if (info == null || holder == null || !(holder.m as d3.e).j()) {
                        if (entry.f?.a() != null) {
                            iterator.s.remove(entry.f?.a())
                        }
                    }
                    iterator.c(entry)
                    for (old in oldSelected) {
                        iterator.c(old)
                    }
                }
            }
            20 -> {
                val holder = (target as q_2).o
                val data = payload as g0.j_2
                // Looks up data.y in the map n.p and calls c(true) on the listener found there.
                val playlistListener = (holder.m as g0.k_2).n.p.get(data.y)
                (playlistListener as h0.b_2).c(true)
            }
            21 -> {
                val fetcher = target as h0.b_2
                // The flag u_2 is cleared before d is called with the Uri from the payload.
                fetcher.u_2 = false
                fetcher.d(payload as Uri)
            }
            22 -> {
                val handler = i1.i_2.a(Looper.getMainLooper())
                // The jitter is 0..999, so the delay is 5000..5999 ms.
                val jitter = Random().nextInt(1000)
                // The delayed job is built from the payload Context and 0, and runs on a handler
                // bound to the main looper.
                handler.postDelayed(i1.f_2(payload as Context, 0), (jitter + 5000).toLong())
            }
            23 -> {
                val listener = target as v
                val lines = payload as P2.I_2<String>
                val rtspClient = listener.o as m0.n_2
                if (E_2.b.matcher(lines[0]).matches()) {
                    val response = E_2.b.matcher(lines[0])
                    j_2.c(response.matches())
                    val statusLineCode = response.group(1)!!.toInt()
                    val emptyIndex = lines.indexOf("")
                    j_2.c(emptyIndex > 0)
                    val responseLines = lines.subList(1, emptyIndex)
                    val headerBuilder = o_2(0)
                    headerBuilder.b(responseLines)
                    val headers = p_2(headerBuilder)
                    val messageBody = J2.f_2(E_2.h).b(lines.subList(emptyIndex + 1, lines.size))
                    val message = H3.a_2(statusLineCode, headers, messageBody, 10)
                    val responseHeaders = message.o as p_2
                    val cseqHeader = responseHeaders.c("CSeq")
                    j_2.f(cseqHeader)
                    val cseq = cseqHeader!!.toInt()
                    // Replies are matched to requests by CSeq. A reply whose CSeq has no pending
                    // entry is ignored. A matched entry is removed before handling, so a repeated
                    // reply is ignored too.
                    val pendingRequest = m0.n_2.e(rtspClient).get(cseq) as G_2?
                    if (pendingRequest == null) {
                        return
                    }
                    m0.n_2.e(rtspClient).remove(cseq)
                    val statusCode = message.n
                    val requestMethod = pendingRequest.b
                    try {
                        when (statusCode) {
                            // On status 200 the action depends on the request's method number. The
                            // listed numbers need no action, and a number not listed throws
                            // IllegalStateException.
                            200 -> when (requestMethod) {
                                1, 3, 7, 8, 9, 11, 12 -> {}
                                2 -> listener.G(v(responseHeaders, L_2.a(message.p as String), 6))
                                4 -> listener.J(F_2(0, E_2.b(responseHeaders.c("Public"))))
                                5 -> listener.K()
                                6 -> {
                                    val rangeHeader = responseHeaders.c("Range")
                                    // A missing Range header uses the default H.c; otherwise the
                                    // header text is parsed by H.a.
                                    val parsedRange = if (rangeHeader == null) H.c else H.a(rangeHeader)

                                    // A malformed RTP-Info header falls back to an empty list
                                    val parsedUrlInfo = try {
                                        val infoHeader = responseHeaders.c("RTP-Info")
                                        if (infoHeader == null) {
                                            P2.I_2.o()
                                        } else {
                                            m0.I_2.a(m0.n_2.b(rtspClient), infoHeader)
                                        }
                                    } catch (_: D_2) {
                                        P2.I_2.o()
                                    }

                                    listener.L(v(parsedRange, parsedUrlInfo))
                                }
                                10 -> {
                                    val sessionHeader = responseHeaders.c("Session")
                                    val transportHeader = responseHeaders.c("Transport")

                                    // Method 10 needs both the Session and the Transport headers.
                                    // Without either one, a D_2 is thrown, caught below and passed
                                    // to m0.n_2.d wrapped in S3.c_2.
                                    if (sessionHeader == null || transportHeader == null) {
                                        throw D_2.b("Missing mandatory session or transport header", null)
                                    }

                                    val parsedSession = E_2.c(sessionHeader)
                                    listener.N(m0.v(parsedSession, 2))
                                }
                                else -> throw IllegalStateException()
                            }
                            401 -> {
                                // A 401 is retried only when v is set and C is still false. The
                                // loop keeps the last parsed challenge unless one whose a is 2
                                // comes first. After a retry C is true, so a second 401 falls
                                // through to the error report.
                                if (rtspClient.v != null && !rtspClient.C) {
                                    val authList = responseHeaders.a_3.d(p_2.b("WWW-Authenticate"))

                                    if (authList.isEmpty()) {
                                        throw D_2.b("Missing WWW-Authenticate header in a 401 response.", null)
                                    }

                                    for (index in 0 until authList.size) {
                                        rtspClient.z = E_2.e(authList.get(index))
                                        if (rtspClient.z.a == 2) {
                                            break
                                        }
                                    }

                                    // Re-send the request with credentials
                                    m0.n_2.a(rtspClient).r()
                                    rtspClient.C = true
                                    return
                                }
                                m0.n_2.d(rtspClient, S3.c_2(E_2.h(requestMethod) + " " + statusCode))
                            }
                            461 /* Unsupported Transport */ -> {
                                // For method 10, a 461 whose request Transport lacks the substring
                                // TCP is reported as x_2. Every other 461 is reported as S3.c_2.
                                val errorMsg = E_2.h(requestMethod) + " " + statusCode
                                val requestTransport = pendingRequest.c.c("Transport")
                                j_2.f(requestTransport)
                                m0.n_2.d(
                                    rtspClient,
                                    if (requestMethod == 10 && !requestTransport!!.contains("TCP")) {
                                        x_2(errorMsg)
                                    } else {
                                        S3.c_2(errorMsg)
                                    }
                                )
                            }
                            301, 302 -> {
                                // A redirect resets A to 0 unless A is -1. It then replaces t and
                                // v from the Location URI and sends again with w. Without a
                                // Location, the failure goes to m.K instead.
                                if (rtspClient.A != -1) {
                                    rtspClient.A = 0
                                }

                                val redirectedLocation = responseHeaders.c("Location")

                                if (redirectedLocation == null) {
                                    rtspClient.m.K("Redirection without new location.", null)
                                } else {
                                    val newAssetUri = Uri.parse(redirectedLocation)

                                    rtspClient.t = E_2.f(newAssetUri)
                                    rtspClient.v = E_2.d(newAssetUri)

                                    // Re-request the stream at the new location
                                    m0.n_2.a(rtspClient).s(m0.n_2.b(rtspClient), rtspClient.w)
                                }
                            }
                            else -> {
                                val errorContent = E_2.h(requestMethod) + " " + statusCode
                                m0.n_2.d(rtspClient, S3.c_2(errorContent))
                            }
                        }
                    } catch (e: D_2) {
                        // Both D_2 and IllegalArgumentException raised while handling a reply are
                        // wrapped in S3.c_2 and passed to m0.n_2.d, so they don't escape run().
                        m0.n_2.d(rtspClient, S3.c_2(e))
                    } catch (e: IllegalArgumentException) {
                        m0.n_2.d(rtspClient, S3.c_2(e))
                    }
                } else {
                    // Incoming request: answered with 405 Method Not Allowed
                    val requestMatcher = E_2.a.matcher(lines[0])
                    // The request's method and URI are parsed and checked, but only its CSeq
                    // header shapes the reply.
                    j_2.c(requestMatcher.matches())
                    E_2.a(requestMatcher.group(1)!!)
                    Uri.parse(requestMatcher.group(2)!!)
                    val blankIndex = lines.indexOf("")
                    j_2.c(blankIndex > 0)
                    val requestLines = lines.subList(1, blankIndex)
                    val requestHeaderBuilder = o_2(0)
                    requestHeaderBuilder.b(requestLines)
                    val requestHeaders = requestHeaderBuilder.c()
                    J2.f_2(E_2.h).b(lines.subList(blankIndex + 1, lines.size))
                    val requestCSeq = requestHeaders.c("CSeq")!!.toInt()
                    val sender = rtspClient.s
                    val parentClient = sender.p

                    // The 405 reply echoes the request's CSeq, is built with parentClient.o and w,
                    // and has an empty body.
                    val response = H3.a_2(405, o_2(requestCSeq, 0, parentClient.o, parentClient.w).c(), "", 10)
                    val responseHeaders = response.o as p_2
                    j_2.c(responseHeaders.c("CSeq") != null)
                    val responseLines = P2.F_2()
                    val code = response.n

                    // The status line is formatted as version, code and reason; for example, 405
                    // gives RTSP/1.0 405 Method Not Allowed. A code outside the table throws
                    // IllegalArgumentException.
                    responseLines.c(u.n("%s %s %s", "RTSP/1.0", code, when (code) {
                        200 -> "OK"
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        else -> throw IllegalArgumentException()
                    }))

                    // Each header value becomes its own name: value line, so a name with two
                    // values yields two lines. A blank line and the body follow, then all lines go
                    // out through parentClient.u_2.
                    val headers = responseHeaders.a()
                    val names = headers.e().g_4()
                    while (names.hasNext()) {
                        val name = names.next()
                        val values = headers.d(name)
                        for (j in 0 until values.size) {
                            responseLines.c(u.n("%s: %s", name, values.get(j)))
                        }
                    }
                    responseLines.c("")
                    responseLines.c(response.p as String)
                    parentClient.u_2.b(responseLines.g())
                    // Keeps the sender's next CSeq above every CSeq seen from the peer. For
                    // example, n at 4 and a request CSeq of 7 give 8.
                    sender.n = Math.max(sender.n, requestCSeq + 1)
                }
            }

            24 -> {
                val sender = target as C_2
                val data = payload as ByteArray
                try {
                    // A write failure on an open channel fails the client's session.
                    sender.n.write(data)
                } catch (e: Exception) {
                    // A write failure is reported only when the channel's r flag is false.
                    // Otherwise the exception is dropped.
                    if (!(sender.q as m0.D_2).r) {
                        m0.n_2.d(((sender.q as m0.D_2).m as v).o as m0.n_2, S3.c_2(e))
                    }
                }
            }
            25 -> {
                val period = target as n2.O_2
                val metadata = period.C
                val seekMap = payload as Q1.v
                // The seek map is stored only when there is no stream metadata; otherwise an
                // unseekable placeholder is stored.
                period.J = if (metadata == null) seekMap else Q1.p_2(-9223372036854775807L)
                // K takes seekMap.f() in both cases, even when J holds the placeholder.
                period.K = seekMap.f()
                // The stream counts as live only when its length Q is -1 and the duration is
                // Long.MIN_VALUE + 1; that selects M = 7 instead of 1.
                val isLive = period.Q == -1L && seekMap.f() == -9223372036854775807L
                period.L = isLive
                period.M = if (!isLive) 1 else 7
                // Listener s receives K, seekMap.c() and L in that order. x() runs afterwards only
                // when G is false.
                period.s.u(period.K, seekMap.c(), period.L)
                if (!period.G) period.x()
            }
            26 -> {
                val process = target as Process
                val inputStream = payload as InputStream
                // Runs ExternalParser.b with the process and its stream on whatever thread runs
                // this task.
                ExternalParser.b(process, inputStream)
            }
            27 -> {
                AsyncProcessor.a(target as AsyncProcessor, payload as TotalCounter)
            }
            28 -> {
                (target as W.c_2).accept(payload)
            }
            else -> {
                (target as Y_2).A(payload as y0.v)
            }
        }
    }

}
