/*
 * Checks AbstractEncoder through SampleEncoder and through a CheckingEncoder subclass that records
 * the indexes passed to requireDescriptor. The tests expect each indexed element write to check
 * the descriptor index first and then forward to the matching plain write. They expect each
 * indexed read to forward to a plain read. Primitive writes and untyped reads that SampleEncoder
 * leaves alone should throw SerializationException. Further tests cover the kind-29 operation text
 * built from getTypeName and getOption, buffer decoding, and the static byte-order and ASN.1
 * tag-class helpers.
 */
package codec

import java.nio.ByteBuffer
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class AbstractEncoderTest {
    /**
     * One descriptor serves every call; it is not nullable and describes each of its elements with
     * itself.
     */
    private val descriptor = SampleDescriptor()
    /**
     * Carries only the descriptor; SampleEncoder stores values as given, so no serialization
     * happens.
     */
    private val serializer = SampleSerializer<Any?>(descriptor)

    /** Records the indexes that requireDescriptor sees; refuses every index when refuse is set. */
    private class CheckingEncoder(val refuse: Boolean = false) : SampleEncoder() {
        val checked = ArrayList<Int>()
        // Runs before the indexed write; throwing here must keep the value out of written, as
        // aRefusedIndexWritesNothing expects.
        override fun requireDescriptor(descriptor: Ni.e_2, index: Int) {
            if (refuse) throw IllegalStateException("refused $index")
            checked.add(index)
        }
    }

    @Test
    fun indexedWritesCheckTheDescriptorThenWrite() {
        val encoder = CheckingEncoder()
        // Z goes to j0, P goes to x and I (here with a null value) goes to b0, and each adds the
        // value to written; W returns the encoder itself rather than writing.
        encoder.Z(descriptor, 0, "text")
        encoder.P(descriptor, 1, serializer, "value")
        encoder.I(descriptor, 2, SampleSerializer<String>(descriptor), null)
        assertSame(encoder, encoder.W(descriptor, 3))
        assertEquals(listOf("text", "value", null), encoder.written)
        // Indexes 0 to 3 in call order show one descriptor check per indexed call, W included.
        assertEquals(listOf(0, 1, 2, 3), encoder.checked)

        // a and b go to the sink from getEncoderSink; b's value 1 and text "described" are kept as
        // "described=1", and g adds nothing.
        encoder.a("plain")
        encoder.b(1, "described")
        encoder.g(descriptor)
        assertEquals(listOf("plain", "described=1"), encoder.sink.items)
        // N and h hand back the same encoder, so nested writes share its written list and its
        // sink.
        assertSame(encoder, encoder.N(descriptor))
        assertSame(encoder, encoder.h(descriptor))
    }

    @Test
    fun aRefusedIndexWritesNothing() {
        val encoder = CheckingEncoder(refuse = true)
        // The exception escapes from the check, so nothing reaches written.
        assertThrows(IllegalStateException::class.java) { encoder.Z(descriptor, 0, "text") }
        assertTrue(encoder.written.isEmpty())
    }

    @Test
    fun writesNotOverriddenFailNamingTheValueAndEncoder() {
        val encoder = SampleEncoder()
        val writes = mapOf<String, () -> Unit>(
            "Boolean" to { encoder.U(descriptor, 0, true) },
            "Byte" to { encoder.X(descriptor, 0, 1) },
            "Short" to { encoder.O(descriptor, 0, 1) },
            "Integer" to { encoder.i(0, 1, descriptor) },
            "Long" to { encoder.Q(descriptor, 0, 1L) },
            "Float" to { encoder.V(descriptor, 0, 1f) },
            "Double" to { encoder.C(descriptor, 0, 1.0) },
            "Character" to { encoder.H(descriptor, 0, 'c') },
            "Integer" to { encoder.G(descriptor, 4) },
        )
        for ((type, write) in writes) {
            val error = assertThrows(SerializationException::class.java) { write() }
            // The boxed Java class names the value: a Byte 1 gives java.lang.Byte, and the enum
            // index 4 written by G is reported as java.lang.Integer.
            assertTrue(error.message, error.message!!.startsWith("Non-serializable class java.lang.$type"))
            assertTrue(error.message, error.message!!.contains("by class codec.SampleEncoder"))
        }
        // Writing null with l fails with this exact text.
        assertEquals("'null' is not supported by default",
            assertThrows(SerializationException::class.java) { encoder.l() }.message)
    }

    @Test
    fun indexedReadsGoToThePlainReads() {
        // The ints are read front to back, one per read, so the order of the three reads below
        // fixes their results.
        val encoder = SampleEncoder(ints = intArrayOf(1, 2, 3))
        // z takes 1; n goes through r to w and takes 2; y takes 3, because the base not-null mark
        // lets the value through.
        assertEquals(1, encoder.z(descriptor, 0))
        assertEquals(2, encoder.n(descriptor, 1, serializer, null))
        assertEquals(3, encoder.y(descriptor, 2, serializer, null))
        // M, h_5 and p return the encoder itself, so nested reads draw on the same ints.
        assertSame(encoder, encoder.M(descriptor))
        assertSame(encoder, encoder.h_5(descriptor))
        assertSame(encoder, encoder.p(descriptor, 0))

        // Each indexed read here, and the plain i0, ends at a plain read that SampleEncoder does
        // not override, so the base class throws.
        val untyped = listOf<() -> Any>(
            { encoder.R(descriptor, 0) }, { encoder.T(descriptor, 0) }, { encoder.k0(descriptor, 0) },
            { encoder.f0(descriptor, 0) }, { encoder.v(descriptor, 0) }, { encoder.i0(descriptor) },
        )
        for (read in untyped) {
            val error = assertThrows(SerializationException::class.java) { read() }
            assertTrue(error.message, error.message!!.endsWith("can't retrieve untyped values"))
        }

        // L returning false means no not-null mark was read.
        val noNullMark = object : SampleEncoder(ints = intArrayOf(5)) {
            override fun L() = false
        }
        // With a non-nullable descriptor, y yields null without reading, so 5 is still left for
        // the next call; a nullable descriptor makes y read it.
        assertNull(noNullMark.y(descriptor, 0, serializer, null))
        assertEquals(5, noNullMark.y(descriptor, 0, SampleSerializer<Int?>(SampleDescriptor(nullable = true)), null))
    }

    @Test
    fun describesAnOperationOfKind29() {
        // Kind 29 turns the sql and arguments options into "query SELECT 1 [1, a]", taking the
        // first word from getTypeName.
        val options = mapOf("sql" to "SELECT 1", "arguments" to listOf(1, "a"), "noResult" to true)
        val operation = SampleEncoder(29, options)
        assertEquals("query SELECT 1 [1, a]", operation.toString())
        assertTrue(operation.isNoResult())
        // Missing options print as null. isNoResult is true only for the Boolean true: a missing
        // option or the string "true" gives false.
        assertEquals("query null null", SampleEncoder(29).toString())
        assertFalse(SampleEncoder(29).isNoResult())
        assertFalse(SampleEncoder(29, mapOf("noResult" to "true")).isNoResult())
        // A non-String sql fails with a cast error when the text is built.
        assertThrows(ClassCastException::class.java) { SampleEncoder(29, mapOf("sql" to 1)).toString() }
        // Any other kind keeps Object's toString: the class name, then @ and the hash.
        assertTrue(SampleEncoder(0, options).toString().startsWith("codec.SampleEncoder@"))
    }

    @Test
    fun decodesOnlyABufferThatStartsItsArray() {
        val encoder = SampleEncoder()
        // decodeBuffer unwraps the X2.a_2 and passes its buffer to decodeFromBuffer, which here
        // returns the array's bytes up to the limit.
        val decoded = encoder.decodeBuffer(X2.a_2(ByteBuffer.wrap(byteArrayOf(4, 5))))
        assertEquals(listOf<Byte>(4, 5), (decoded as SampleDecoded).bytes)

        // Each buffer fails a different requirement: a position of 1, no accessible array, and a
        // backing-array offset of 1. Only a heap buffer that starts at array index 0 is accepted.
        val moved = ByteBuffer.wrap(byteArrayOf(4, 5)).position(1)
        val direct = ByteBuffer.allocateDirect(2)
        val offset = ByteBuffer.wrap(byteArrayOf(4, 5, 6), 1, 2).slice()
        for (buffer in listOf(moved, direct, offset)) {
            assertThrows(IllegalArgumentException::class.java) { encoder.decodeBuffer(X2.a_2(buffer)) }
        }
    }

    @Test
    fun byteOrderHelpersMatchKnownBytes() {
        val bytes = ByteArray(8)
        // 0x0123456789ABCDEF stored little-endian starts with its lowest byte, ef; reading it back
        // gives the same long.
        AbstractEncoder.writeLittleEndianLong(bytes, 0x0123456789ABCDEFL, 0)
        assertEquals("ef cd ab 89 67 45 23 01", hex(bytes))
        assertEquals(0x0123456789ABCDEFL, AbstractEncoder.readLittleEndianLong(bytes, 0))

        AbstractEncoder.writeBigEndianLong(bytes, 0x0123456789ABCDEFL, 0)
        assertEquals("01 23 45 67 89 ab cd ef", hex(bytes))
        // -2 big-endian is ff ff ff fe in bytes 0 to 3. -0x7F00FF01 is 0x80FF00FF in two's
        // complement, so little-endian it is ff 00 ff 80 in bytes 4 to 7.
        AbstractEncoder.writeBigEndianInt(bytes, -2, 0)
        AbstractEncoder.writeLittleEndianInt(bytes, -0x7F00FF01, 4)
        assertEquals("ff ff ff fe ff 00 ff 80", hex(bytes))
        assertEquals(-2, AbstractEncoder.readBigEndianInt(bytes, 0))
        assertEquals(-0x7F00FF01, AbstractEncoder.readLittleEndianInt(bytes, 4))
    }

    @Test
    fun tagsAreNamedByClassAndOnlyContextPasses() {
        // 0x40, 0x80 and 0xC0 name APPLICATION, CONTEXT and PRIVATE; 0xA0 is none of these, and
        // the expected name for it is UNIVERSAL.
        assertEquals("[APPLICATION 1]", AbstractEncoder.describeTagClass(0x40, 1))
        assertEquals("[CONTEXT 2]", AbstractEncoder.describeTagClass(0x80, 2))
        assertEquals("[PRIVATE 3]", AbstractEncoder.describeTagClass(0xC0, 3))
        assertEquals("[UNIVERSAL 4]", AbstractEncoder.describeTagClass(0xA0, 4))
        assertEquals("bad value: 5", AbstractEncoder.formatWithValue(5, "bad"))

        // A class of 128, which is 0x80, passes without error; 64, 192 and 0 fail with a message
        // naming their class.
        AbstractEncoder.checkContextTag(Xi.z_2(128))
        for ((tagClass, name) in listOf(64 to "APPLICATION", 192 to "PRIVATE", 0 to "UNIVERSAL")) {
            val error = assertThrows(IllegalStateException::class.java) { AbstractEncoder.checkContextTag(Xi.z_2(tagClass)) }
            assertEquals("Expected CONTEXT tag but found $name", error.message)
        }
    }
}
