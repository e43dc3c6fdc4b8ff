/*
 * Supplies the test doubles for AbstractEncoder: a descriptor, a serializer that carries only that
 * descriptor, a sink, and SampleEncoder, which fills in the abstract members. SampleEncoder writes
 * strings and serializable values into written and sends plain and described values to its sink.
 * It reads ints from a queue given at construction, takes options from a map, and decodes a buffer
 * into SampleDecoded. hex formats bytes for the byte-order tests. Reads consume the queue front to
 * back, so the order of reads decides their values.
 */
package codec

import android.graphics.Path
import android.graphics.Typeface
import android.net.Uri
import android.view.InputEvent
import android.view.View
import java.nio.ByteBuffer

/** The caller's descriptor: nullable or not; each element is described by the same descriptor. */
class SampleDescriptor(private val nullable: Boolean = false) : Pi.h0_2 {
    /**
     * Every element descriptor is this same object, so a nested element inherits the parent's
     * nullability.
     */
    override fun c() = nullable
    override fun i(index: Int): Ni.e_2 = this
}

class SampleSerializer<T>(private val descriptor: Ni.e_2) : Li.a_2<T> {
    /**
     * Only the descriptor is given; no value is ever serialized, because SampleEncoder stores
     * values unchanged.
     */
    override fun d() = descriptor
}

/** Keeps what is sent to it, a described value as "description=value". */
class SampleSink : qg.c_2 {
    /**
     * Keeps items in arrival order.
     */
    val items = ArrayList<Any?>()
    override fun a(value: Any?) { items.add(value) }
    override fun b(value: Any?, description: String) { items.add("$description=$value") }
}

/** The bytes as two-digit hex, space-separated. */
fun hex(bytes: ByteArray) = bytes.joinToString(" ") { "%02x".format(it) }

/** A decoded buffer: the bytes from its backing array's start to its limit. */
class SampleDecoded(val bytes: List<Byte>) : j2.s_2

/**
 * The caller's encoder: it writes strings and serializable values into written, reads ints from
 * ints (and serializable values as ints), takes its options from a map and decodes buffers.
 * Members it does not use throw UnsupportedOperationException.
 */
open class SampleEncoder(
    kind: Int = DEFAULT_KIND,
    private val options: Map<String, Any?> = emptyMap(),
    vararg ints: Int
) : AbstractEncoder(kind) {
    val sink = SampleSink()
    val written = ArrayList<Any?>()
    /**
     * A copy of the vararg, consumed from the front.
     */
    private val ints = ArrayDeque(ints.toList())

    override fun j0(value: String) { written.add(value) }
    /**
     * An empty queue throws NoSuchElementException, so a test needs one int per read.
     */
    override fun w(): Int = ints.removeFirst()
    @Suppress("UNCHECKED_CAST")
    override fun <T> r(deserializer: Li.a_2<T>): T = w() as T
    /**
     * Both keep the value unchanged, null included.
     */
    override fun <T> x(serializer: Li.a_2<T>, value: T) { written.add(value) }
    override fun <T : Any> b0(serializer: Li.a_2<T>, value: T?) { written.add(value) }
    override fun getEncoderSink(): qg.c_2 = sink
    /**
     * Becomes the first word of the kind-29 operation text.
     */
    override fun getTypeName() = "query"
    /**
     * A missing key gives null.
     */
    override fun getOption(id: String): Any? = options[id]
    /**
     * Takes bytes from index 0 of the array up to the limit, ignoring position and array offset;
     * the decodeBuffer test expects both to be 0 by the time this runs.
     */
    override fun decodeFromBuffer(input: X2.a_2, buffer: ByteBuffer): j2.s_2 =
        SampleDecoded(buffer.array().take(buffer.limit()))

    /**
     * Returns Nothing, so it fits every return type below; a test that reaches one of these
     * members fails with UnsupportedOperationException.
     */
    private fun unsupported(): Nothing = throw UnsupportedOperationException()
    override fun getTagReader(): H9.h0_2 = unsupported()
    override fun getBufferReader(): F6.l_2 = unsupported()
    override fun getLinkReader(): H9.W0_2 = unsupported()
    override fun getDataReader(): H9.j0_2 = unsupported()
    override fun getStructureWriter(): H9.b0_2 = unsupported()
    override fun getEventLog(): H9.a_2? = unsupported()
    override fun getSourceName(): String? = unsupported()
    override fun K(): Long = unsupported()
    override fun S(): Byte = unsupported()
    override fun g0(): Short = unsupported()
    override fun fetchStatus(continuation: ei.d_2): Any = unsupported()
    override fun findSerializerByName(name: String, type: vi.c_2<*>): Li.a_2<*> = unsupported()
    override fun findSerializerForValue(type: vi.c_2<*>, value: Any): Li.a_2<*> = unsupported()
    override fun findSerializer(type: vi.c_2<*>, typeArguments: List<*>): Li.a_2<*> = unsupported()
    override fun createPrimary(request: Request): H9.l_2 = unsupported()
    override fun createSecondary(request: Request): H9.b_2 = unsupported()
    override fun createAdapter(request: Request, primary: H9.l_2): H9.a0_2 = unsupported()
    override fun getFloatValue(target: o8.i_2): Float = unsupported()
    override fun setFloatValue(target: o8.i_2, value: Float) = unsupported()
    /**
     * These getters throw only when the property is read.
     */
    override val isFinished: Boolean get() = unsupported()
    override fun createPath(startX: Float, startY: Float, endX: Float, endY: Float): Path = unsupported()
    override fun findViewById(id: Int): View = unsupported()
    override fun post(key: String, task: Runnable) = unsupported()
    override fun resolve(name: String, parts: M9.s_2): Any = unsupported()
    override fun setSelection(index: Int) = unsupported()
    override fun writeValue(value: com.google.protobuf.h_2) = unsupported()
    override val isEnabledState: Boolean get() = unsupported()
    override fun child(name: String, block: oi.l_2): AbstractEncoder = unsupported()
    override fun resetState() = unsupported()
    override fun currentValue(): Any = unsupported()
    override fun setTypeface(typeface: Typeface, bold: Boolean) = unsupported()
    override fun clearBuffer() = unsupported()
    override fun writeString(value: String) = unsupported()
    override fun writeDouble(value: Double) = unsupported()
    override fun flushBuffer() = unsupported()
    override fun writeBytes(bytes: ByteArray, offset: Int, length: Int) = unsupported()
    override fun consume(value: Ri.x_2) = unsupported()
    override fun hasPendingTag(): Boolean = unsupported()
    override fun registerUri(uri: Uri, continuation: ei.d_2): Any = unsupported()
    override fun deleteEntries(request: G3.m, continuation: ei.d_2): Any = unsupported()
    override fun registerUriWithEvent(uri: Uri, event: InputEvent, continuation: ei.d_2): Any = unsupported()
    override fun writeLong(value: Long) = unsupported()
}
