/*
 * Checks that TransformSequence applies its function only when an element is taken, and applies it
 * again on every new pass over the source rather than reusing earlier results.
 */
package collections.transform;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.sequences.SequencesKt;

import org.junit.Test;

/** The transform sequence maps each element only when it is taken. */
public class TransformSequenceTest {
    @Test
    public void mapsLazilyAndOnEachIteration() {
        // Counts calls to the mapping function.
        AtomicInteger calls = new AtomicInteger();
        TransformSequence<Integer, String> mapped = new TransformSequence<>(SequencesKt.sequenceOf(1, 2, 3), n -> {
            calls.incrementAndGet();
            return "#" + n;
        });
        Iterator<String> it = mapped.iterator();
        assertTrue(it.hasNext());
        // Still 0 after hasNext, so asking for an element does not map it.
        assertEquals(0, calls.get());
        assertEquals("#1", it.next());
        assertEquals(1, calls.get());
        // A new iteration starts from the source's beginning again.
        assertEquals(Arrays.asList("#1", "#2", "#3"), SequencesKt.toList(mapped));
        // Four calls: one from the first next(), plus three from the new full pass, so the value
        // mapped earlier is not reused.
        assertEquals(4, calls.get());
    }
}
