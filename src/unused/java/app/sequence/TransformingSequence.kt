/*
 * Maps a sequence lazily: each next call pulls exactly one source element and applies the
 * transformer, and flatMap passes the source and transformer on to FlatteningSequence.
 */
package app.sequence

/** A lazy sequence that passes each element of [sequence] through [transformer]. */
internal class TransformingSequence<T, R>
constructor(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        // Each iterator() call opens a new source iterator, so iterating twice runs the
        // transformer again for every element.
        val iterator = sequence.iterator()
        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }

    fun <E> flatMap(iterator: (R) -> Iterator<E>): Sequence<E> {
        return FlatteningSequence(sequence, transformer, iterator)
    }
}
