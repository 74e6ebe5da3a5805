package app.executor;

import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** J32: tasks run in order on one worker thread; a task queued from that thread runs at once. */
public class SingleThreadExecutorTest {
    @Test
    public void runsTasksInOrderOnOneThread() throws InterruptedException {
        SingleThreadExecutor executor = new SingleThreadExecutor();
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        Set<Thread> threads = Collections.synchronizedSet(new HashSet<>());
        CountDownLatch done = new CountDownLatch(50);
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            int n = i;
            expected.add(n);
            executor.execute(() -> {
                order.add(n);
                threads.add(Thread.currentThread());
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(expected, order);
        assertEquals(1, threads.size());
        Thread worker = threads.iterator().next();
        assertNotSame(Thread.currentThread(), worker);
        assertEquals(worker, executor.thread.get());
    }

    @Test
    public void aTaskQueuedFromTheWorkerRunsInline() throws InterruptedException {
        SingleThreadExecutor executor = new SingleThreadExecutor();
        List<String> order = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(1);
        executor.execute(() -> {
            order.add("outer start");
            executor.execute(() -> order.add("inner"));
            order.add("outer end");
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("outer start", "inner", "outer end"), order);
    }
}
