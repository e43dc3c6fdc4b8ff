// Stand-in for outside code: the decoder, composite decoder, encoder and composite encoder types.
package Oi

import Li.a_2 as Serializer
import Ni.e_2 as Descriptor
import Pi.h0_2 as ElementDescriptor

interface c_2 {
    fun w(): Int
    fun K(): Long
    fun S(): Byte
    fun g0(): Short
    fun j(): Boolean
    fun h0(): Float
    fun l0(): Double
    fun k(): Char
    fun E(): String
    fun i0(enumDescriptor: Descriptor): Int
    fun L(): Boolean
    fun M(descriptor: Descriptor): c_2
    fun h_5(descriptor: Descriptor): a_2
    fun <T> r(deserializer: Serializer<T>): T
}

interface a_2 {
    fun R(descriptor: Descriptor, index: Int): Boolean
    fun m(descriptor: ElementDescriptor, index: Int): Byte
    fun c0(descriptor: ElementDescriptor, index: Int): Short
    fun z(descriptor: Descriptor, index: Int): Int
    fun d0(descriptor: Descriptor, index: Int): Long
    fun T(descriptor: ElementDescriptor, index: Int): Float
    fun k0(descriptor: Descriptor, index: Int): Double
    fun f0(descriptor: ElementDescriptor, index: Int): Char
    fun v(descriptor: Descriptor, index: Int): String
    fun p(descriptor: ElementDescriptor, index: Int): c_2
    fun <T> n(descriptor: Descriptor, index: Int, deserializer: Serializer<T>, previousValue: T?): T
    fun <T : Any> y(descriptor: Descriptor, index: Int, deserializer: Serializer<T?>, previousValue: T?): T?
}

interface d_2 {
    fun l()
    fun A(value: Float)
    fun t(value: Byte)
    fun q(value: Short)
    fun Y(value: Int)
    fun G(enumDescriptor: Descriptor, index: Int)
    fun o(value: Double)
    fun a0(value: Long)
    fun B(value: Char)
    fun u(value: Boolean)
    fun j0(value: String)
    fun N(descriptor: Descriptor): d_2
    fun h(descriptor: Descriptor): b_2
    fun <T> x(serializer: Serializer<T>, value: T)
    fun <T : Any> b0(serializer: Serializer<T>, value: T?)
}

interface b_2 {
    fun g(descriptor: Descriptor)
    fun U(descriptor: Descriptor, index: Int, value: Boolean)
    fun X(descriptor: ElementDescriptor, index: Int, value: Byte)
    fun O(descriptor: ElementDescriptor, index: Int, value: Short)
    /**
     * The index comes first and the descriptor last here, unlike kotlinx.serialization's
     * CompositeEncoder.encodeIntElement, which takes the descriptor, the index and then the value.
     */
    fun i(index: Int, value: Int, descriptor: Descriptor)
    fun Q(descriptor: Descriptor, index: Int, value: Long)
    fun V(descriptor: ElementDescriptor, index: Int, value: Float)
    fun C(descriptor: Descriptor, index: Int, value: Double)
    fun H(descriptor: ElementDescriptor, index: Int, value: Char)
    fun Z(descriptor: Descriptor, index: Int, value: String)
    fun <T> P(descriptor: Descriptor, index: Int, serializer: Serializer<T>, value: T)
    fun <T : Any> I(descriptor: Descriptor, index: Int, serializer: Serializer<T>, value: T?)
    fun W(descriptor: ElementDescriptor, index: Int): d_2
}
