/*
 * Provides a base that acts as both a serialization encoder and decoder, plus byte-order and ASN.1
 * tag helpers in its companion. Each indexed encode call first runs the requireDescriptor hook and
 * then the matching single-value writer. By default that writer throws SerializationException
 * through failNonSerializable. Indexed decode calls ignore the descriptor and index and go to the
 * untyped readers; the four abstract readers w, K, S and g0 are the only reads that have no
 * failing default. Every structure begin call returns this same instance, so nested structures
 * share one object and its state.
 */
package codec

import F6.l_2

import G3.m

import H9.W0_2
import H9.a0_2
import H9.b0_2
import H9.j0_2

import J7.A0_2

import Pi.h0_2

import Ri.x_2

import Xi.z_2

import android.graphics.Path
import android.graphics.Typeface
import android.net.Uri
import android.view.InputEvent
import android.view.View

import j2.s_2

import java.nio.ByteBuffer

import kotlinx.serialization.SerializationException

abstract class AbstractEncoder(kind: Int) : Oi.c_2, Oi.a_2, Oi.d_2, Oi.b_2, qg.c_2 {

    // Variant selector; kind 29 changes how toString() formats the instance.
    @JvmField
    val kind: Int = kind

    abstract fun getEncoderSink(): qg.c_2

    abstract fun getTagReader(): H9.h0_2

    abstract fun getBufferReader(): l_2

    abstract fun getLinkReader(): W0_2

    abstract fun getDataReader(): j0_2

    abstract fun getStructureWriter(): b0_2

    abstract fun getEventLog(): H9.a_2?

    abstract fun getSourceName(): String?

    abstract fun getTypeName(): String

    /**
     * Subclasses must supply these four readers. The indexed reads z, d0, m and c0 return them
     * directly, so unlike the other primitive reads they do not fall back to failUntyped.
     */
    abstract override fun w(): Int
    abstract override fun K(): Long
    abstract override fun S(): Byte
    abstract override fun g0(): Short

    abstract fun fetchStatus(continuation: ei.d_2): Any
    abstract fun findSerializerByName(name: String, type: vi.c_2<*>): Li.a_2<*>
    abstract fun findSerializerForValue(type: vi.c_2<*>, value: Any): Li.a_2<*>
    abstract fun findSerializer(type: vi.c_2<*>, typeArguments: List<*>): Li.a_2<*>
    abstract fun createPrimary(request: Request): H9.l_2
    abstract fun createSecondary(request: Request): H9.b_2
    abstract fun createAdapter(request: Request, primary: H9.l_2): a0_2

    abstract fun getFloatValue(target: o8.i_2): Float

    abstract fun setFloatValue(target: o8.i_2, value: Float)

    abstract fun decodeFromBuffer(input: X2.a_2, buffer: ByteBuffer): s_2

    abstract val isFinished: Boolean
    abstract fun getOption(id: String): Any?
    abstract fun createPath(startX: Float, startY: Float, endX: Float, endY: Float): Path
    abstract fun findViewById(id: Int): View
    abstract fun post(key: String, task: Runnable)
    abstract fun resolve(name: String, parts: M9.s_2): Any
    abstract fun setSelection(index: Int)
    abstract fun writeValue(value: com.google.protobuf.h_2)
    abstract val isEnabledState: Boolean

    abstract fun child(name: String, block: oi.l_2): AbstractEncoder
    abstract fun resetState()
    abstract fun currentValue(): Any
    abstract fun setTypeface(typeface: Typeface, bold: Boolean)
    abstract fun clearBuffer()
    abstract fun writeString(value: String)
    abstract fun writeDouble(value: Double)
    abstract fun flushBuffer()
    abstract fun writeBytes(bytes: ByteArray, offset: Int, length: Int)

    abstract fun consume(value: x_2)

    abstract fun hasPendingTag(): Boolean

    abstract fun registerUri(uri: Uri, continuation: ei.d_2): Any

    abstract fun deleteEntries(request: m, continuation: ei.d_2): Any

    abstract fun registerUriWithEvent(uri: Uri, event: InputEvent, continuation: ei.d_2): Any
    abstract fun writeLong(value: Long)

    /**
     * This is true only when getOption("noResult") returns Boolean true; null, a missing option or
     * any other value gives false.
     */
    open fun isNoResult(): Boolean {
        return true == getOption("noResult")
    }

    override fun toString(): String {
        return when (kind) {
            // For kind 29 a missing option prints as "null", so a type "Query" with no sql and no
            // arguments gives "Query null null". Any other kind uses Any.toString.
            29 -> getTypeName() + " " + (getOption("sql") as String?) + " " + (getOption("arguments") as List<*>?)
            else -> super.toString()
        }
    }

    /**
     * Ending a structure does nothing here, because beginning one returns this and no
     * per-structure state needs closing.
     */
    override fun g(descriptor: Ni.e_2) {
    }

    override fun a(value: Any?) {
        getEncoderSink().a(value)
    }

    override fun b(value: Any?, description: String) {
        getEncoderSink().b(value, description)
    }

    override fun U(
        descriptor: Ni.e_2,
        index: Int,
        value: Boolean
    ) {
        // Every indexed write follows this order: the requireDescriptor hook runs before the value
        // is written. With the default u, the write then throws SerializationException.
        requireDescriptor(descriptor, index)
        u(value)
    }

    override fun X(descriptor: h0_2, index: Int, value: Byte) {
        requireDescriptor(descriptor, index)
        t(value)
    }

    override fun O(descriptor: h0_2, index: Int, value: Short) {
        requireDescriptor(descriptor, index)
        q(value)
    }

    override fun i(index: Int, value: Int, descriptor: Ni.e_2) {
        requireDescriptor(descriptor, index)
        Y(value)
    }

    override fun Q(descriptor: Ni.e_2, index: Int, value: Long) {
        requireDescriptor(descriptor, index)
        a0(value)
    }

    override fun V(descriptor: h0_2, index: Int, value: Float) {
        requireDescriptor(descriptor, index)
        A(value)
    }

    override fun C(descriptor: Ni.e_2, index: Int, value: Double) {
        requireDescriptor(descriptor, index)
        o(value)
    }

    override fun H(descriptor: h0_2, index: Int, value: Char) {
        requireDescriptor(descriptor, index)
        B(value)
    }

    override fun Z(
        descriptor: Ni.e_2,
        index: Int,
        value: String
    ) {
        requireDescriptor(descriptor, index)
        j0(value)
    }

    override fun <T> P(
        descriptor: Ni.e_2,
        index: Int,
        serializer: Li.a_2<T>,
        value: T
    ) {
        requireDescriptor(descriptor, index)
        x(serializer, value)
    }

    override fun <T : Any> I(descriptor: Ni.e_2, index: Int, serializer: Li.a_2<T>, value: T?) {
        requireDescriptor(descriptor, index)
        b0(serializer, value)
    }

    /**
     * N ignores its argument and returns this, so the result is always this encoder whatever
     * descriptor.i(index) yields; descriptor.i(index) is still evaluated.
     */
    override fun W(descriptor: h0_2, index: Int): Oi.d_2 {
        requireDescriptor(descriptor, index)
        return N(descriptor.i(index))
    }

    override fun N(descriptor: Ni.e_2): Oi.d_2 {
        return this
    }

    override fun M(descriptor: Ni.e_2): Oi.c_2 {
        return this
    }

    /**
     * Because this returns true, y never takes its early null return unless a subclass overrides
     * it.
     */
    override fun L(): Boolean {
        return true
    }

    /**
     * This is a no-op hook that every indexed encode calls before writing. Subclasses can override
     * it to check or record the element position.
     */
    open fun requireDescriptor(descriptor: Ni.e_2, index: Int) {
    }

    // Checks the buffer layout before handing it to decodeFromBuffer().
    open fun decodeBuffer(input: X2.a_2): s_2 {
        val buffer: ByteBuffer = input.d
        // The condition holds only for a buffer at position 0 that is backed by an array starting
        // at offset 0. None of these calls moves the buffer.
        A0_2.c(
            buffer.position() == 0 &&
                    buffer.hasArray() &&
                    buffer.arrayOffset() == 0
        )

        return decodeFromBuffer(input, buffer)
    }

    /**
     * Encoding null always throws, even when a subclass supports the other values.
     */
    override fun l() {
        throw SerializationException("'null' is not supported by default")
    }

    /**
     * Each single-value writer boxes its argument and reports that value's class in the exception.
     * Overriding failNonSerializable to return normally turns all of them into silent no-ops.
     */
    override fun A(value: Float) {
        failNonSerializable(value)
    }

    override fun t(value: Byte) {
        failNonSerializable(value)
    }

    override fun q(value: Short) {
        failNonSerializable(value)
    }

    override fun Y(value: Int) {
        failNonSerializable(value)
    }

    /**
     * The enum index is passed here, not the enum, so the message names an Int class rather than
     * the enum type.
     */
    override fun G(enumDescriptor: Ni.e_2, index: Int) {
        failNonSerializable(index)
    }

    override fun o(value: Double) {
        failNonSerializable(value)
    }

    override fun a0(value: Long) {
        failNonSerializable(value)
    }

    override fun B(value: Char) {
        failNonSerializable(value)
    }

    override fun u(value: Boolean) {
        failNonSerializable(value)
    }

    override fun j0(value: String) {
        failNonSerializable(value)
    }

    /**
     * This is open so subclasses can change how unsupported values fail. It is the one point every
     * default primitive writer goes through.
     */
    open fun failNonSerializable(value: Any) {
        throw SerializationException(
            "Non-serializable ${value::class} is not supported by ${this::class} encoder")
    }

    /**
     * Every default untyped read calls this. If an override returns, the caller still throws
     * NullPointerException.
     */
    open fun failUntyped() {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    override fun h_5(descriptor: Ni.e_2): Oi.a_2 {
        return this
    }

    override fun h(descriptor: Ni.e_2): Oi.b_2 {
        return this
    }

    /**
     * The indexed reads ignore the descriptor and index and delegate to the untyped reader of the
     * same type. Order and position are left to the subclass.
     */
    override fun R(descriptor: Ni.e_2, index: Int): Boolean {
        return j()
    }

    override fun m(descriptor: h0_2, index: Int): Byte {
        return S()
    }

    override fun c0(descriptor: h0_2, index: Int): Short {
        return g0()
    }

    override fun z(descriptor: Ni.e_2, index: Int): Int {
        return w()
    }

    override fun d0(descriptor: Ni.e_2, index: Int): Long {
        return K()
    }

    override fun T(descriptor: h0_2, index: Int): Float {
        return h0()
    }

    override fun k0(descriptor: Ni.e_2, index: Int): Double {
        return l0()
    }

    override fun f0(descriptor: h0_2, index: Int): Char {
        return k()
    }

    override fun v(descriptor: Ni.e_2, index: Int): String {
        return E()
    }

    /**
     * M returns this, so nested decoding continues on the same instance.
     */
    override fun p(descriptor: h0_2, index: Int): Oi.c_2 {
        return M(descriptor.i(index))
    }

    /**
     * previousValue is ignored, so decoding never merges with an existing value.
     */
    override fun <T> n(descriptor: Ni.e_2, index: Int, deserializer: Li.a_2<T>, previousValue: T?): T {
        return r(deserializer)
    }

    override fun <T : Any> y(descriptor: Ni.e_2, index: Int, deserializer: Li.a_2<T?>, previousValue: T?): T? {
        // This returns null without reading only when deserializer.d().c() is false and L() is
        // false. With the default L() returning true, it always delegates to r.
        if (!deserializer.d().c() && !L()) {
            return null
        }
        return r(deserializer)
    }

    override fun j(): Boolean {
        failUntyped()
        // This line is reached only if an overriding failUntyped returns normally. It means these
        // methods never produce a value.
        throw NullPointerException()
    }

    override fun i0(enumDescriptor: Ni.e_2): Int {
        failUntyped()
        throw NullPointerException()
    }

    override fun h0(): Float {
        failUntyped()
        throw NullPointerException()
    }

    override fun l0(): Double {
        failUntyped()
        throw NullPointerException()
    }

    override fun k(): Char {
        failUntyped()
        throw NullPointerException()
    }

    override fun E(): String {
        failUntyped()
        throw NullPointerException()
    }


    companion object {

        const val DEFAULT_KIND = 0

        /** Formats an ASN.1 tag class and tag number, e.g. "[CONTEXT 3]". */
        @JvmStatic
        public fun describeTagClass(tagClass: Int, tag: Int): String {
            // Only the exact values 0x40, 0x80 and 0xC0 are matched, and anything else prints as
            // UNIVERSAL. For example, 0xA0 with tag 5 gives "[UNIVERSAL 5]", so callers must pass
            // the class bits alone.
            val s = when(tagClass) {
                0x40 -> "[APPLICATION "
                0x80 -> "[CONTEXT "
                0xC0 -> "[PRIVATE "
                else -> "[UNIVERSAL "
            }
            return "$s$tag]"
        }

        @JvmStatic
        public fun writeLittleEndianInt(buffer: ByteArray, value: Int, offset: Int) {
            // The low byte goes first, because toByte keeps only the low 8 bits. For example,
            // 0x12345678 is written as 78 56 34 12. If offset+3 is out of range, the earlier bytes
            // are already written when the index exception is thrown.
            buffer[offset + 0] = value.toByte()
            buffer[offset + 1] = (value ushr 8).toByte()
            buffer[offset + 2] = (value ushr 16).toByte()
            buffer[offset + 3] = (value ushr 24).toByte()
        }

        @JvmStatic
        public fun writeBigEndianInt(buffer: ByteArray, value: Int, offset: Int) {
            // The high byte goes first, so 0x12345678 is written as 12 34 56 78 at
            // offset..offset+3.
            buffer[offset + 0] = (value ushr 24).toByte()
            buffer[offset + 1] = (value ushr 16).toByte()
            buffer[offset + 2] = (value ushr 8).toByte()
            buffer[offset + 3] = value.toByte()
        }

        @JvmStatic
        public fun writeLittleEndianLong(buffer: ByteArray, value: Long, offset: Int) {
            // The low 32 bits go at offset and the high 32 bits at offset+4, which fills eight
            // bytes, least significant first.
            writeLittleEndianInt(buffer, (value and 0xffffffffL).toInt(), offset)
            writeLittleEndianInt(buffer, (value ushr 32).toInt(), offset + 4)
        }

        @JvmStatic
        public fun writeBigEndianLong(buffer: ByteArray, value: Long, offset: Int) {
            // The high word is written first, giving eight bytes with the most significant byte at
            // offset.
            writeBigEndianInt(buffer, (value ushr 32).toInt(), offset)
            writeBigEndianInt(buffer, (value and 0xffffffffL).toInt(), offset + 4)
        }

        @JvmStatic
        public fun readLittleEndianInt(buffer: ByteArray, offset: Int): Int {
            // Each byte is masked with 0xff to stop sign extension: the byte 0xFF gives 255, not
            // -1. The top byte needs no mask, because shl 24 pushes the extended bits out of the
            // Int.
            var result = buffer[offset + 0].toInt() and 0xff
            result = result or
                    ((buffer[offset + 1].toInt() and 0xff) shl 8)
            result = result or
                    ((buffer[offset + 2].toInt() and 0xff) shl 16)
            result = result or
                    (buffer[offset + 3].toInt() shl 24)
            return result
        }

        @JvmStatic
        public fun readBigEndianInt(buffer: ByteArray, offset: Int): Int {
            // As in the little-endian read, the top byte is shifted unmasked, and its sign becomes
            // the sign of the result.
            var result = buffer[offset + 0].toInt() shl 24
            result = result or
                    ((buffer[offset + 1].toInt() and 0xff) shl 16)
            result = result or
                    ((buffer[offset + 2].toInt() and 0xff) shl 8)
            result = result or (buffer[offset + 3].toInt() and 0xff)
            return result
        }

        @JvmStatic
        public fun readLittleEndianLong(buffer: ByteArray, offset: Int): Long {
            val low = readLittleEndianInt(buffer, offset).toLong()
            val high = readLittleEndianInt(buffer, offset + 4).toLong()
            // The infix calls run left to right, so this is (high and 0xffffffffL) shl 32. The
            // masks undo the sign extension of toLong. Without them, a low word of -1 would set
            // all 64 bits and hide the high word.
            return (high and 0xffffffffL shl 32) or (low and 0xffffffffL)
        }

        @JvmStatic
        public fun checkContextTag(tag: z_2) {
            val tagClass = tag.b
            if (tagClass != 128) {
                val found = when (tagClass) {
                    64 -> "APPLICATION"
                    128 -> "CONTEXT"
                    192 -> "PRIVATE"
                    else -> "UNIVERSAL"
                }
                throw IllegalStateException("Expected CONTEXT tag but found $found")
            }
        }

        @JvmStatic
        public fun formatWithValue(value: Any, message: String): String {
            return "$message value: $value"
        }
    }
}
