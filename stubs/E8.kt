// Stand-in for outside code: an immutable list, handed on to Kotlin's List.
package E8

class x_2<E>(items: List<E>) : List<E> by items.toList()
