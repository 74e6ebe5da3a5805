package collections.transform

/**
 * A sequence which returns the results of applying the given [transformer] function to the values in the original sequence.
 */
internal class TransformSequence<T, R>(
        val source: Sequence<T>,
        val transformer: (T) -> R) : Sequence<R> {
    /**
     * Each call opens a fresh source iterator, so this sequence can be iterated as often as its
     * source can.
     */
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = source.iterator()
        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
