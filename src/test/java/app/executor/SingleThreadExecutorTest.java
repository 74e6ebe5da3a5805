/*
 * Checks SingleThreadExecutor's ordering and its inline path for calls made from its own worker.
 * Tasks add to a synchronized list from the worker thread, and a CountDownLatch, bounded at five
 * seconds, holds the test thread until they have run.
 */
package app.executor;

import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Tasks run in order on one worker thread; a task queued from that thread runs at once. */
public class SingleThreadExecutorTest {
    private final SingleThreadExecutor executor = new SingleThreadExecutor();
    private final List<Object> seen = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void runsTasksInOrderOnOneThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(50);
        for (int i = 0; i < 50; i++) {
            int n = i;
            executor.execute(() -> {
                // Tagging each entry with the running thread's identity hash lets one comparison
                // check both order and thread.
                seen.add(n + " " + System.identityHashCode(Thread.currentThread()));
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        Thread worker = executor.thread.get();
        assertNotSame(Thread.currentThread(), worker);
        for (int i = 0; i < 50; i++) {
            assertEquals(i + " " + System.identityHashCode(worker), seen.get(i));
        }
    }

    @Test
    public void aTaskQueuedFromTheWorkerRunsInline() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        executor.execute(() -> {
            executor.execute(() -> seen.add("inner"));
            seen.add("outer");
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // A queued inner task would run only after the outer one, possibly after the latch
        // released, so outer would come first or inner be missing.
        assertEquals(Arrays.asList("inner", "outer"), seen);
    }
}
