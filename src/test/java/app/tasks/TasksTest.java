/*
 * Runs each task and listener in app.tasks once with targets it can observe, under Robolectric so
 * View, MotionEvent and Bitmap work. The first test builds runnables with a kind number and target
 * objects and checks the targets' fields or counters; the second feeds each listener an event and
 * checks where it went.
 */
package app.tasks;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.*;

import com.google.android.gms.common.ConnectionResult;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.*;

import java.util.*;

import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The runnables and listeners in app/tasks dispatch to their targets by kind. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void runnablesDispatchByKind() {
        // The counters are read before the runs, so only the change made here is checked, whatever
        // earlier tests left.
        int switches = l3.switches, others = sc.runs;
        // Kinds 0 and 3 plus AdsStopTask must together move each counter by exactly one.
        new SwitchTask(0).run();
        new SwitchTask(3).run();
        new AdsStopTask().run();
        assertEquals(switches + 1, l3.switches);
        assertEquals(others + 1, sc.runs);
        assertFalse(l3.running);

        gc gcTarget = new gc();
        q6 q6Target = new q6();
        ac acTarget = new ac();
        d8 d8Target = new d8();
        new DispatchTask(0, gcTarget).run();
        new DispatchTask(1, q6Target).run();
        new ActionTask(0, acTarget).run();
        new ThreeWayTask(0, d8Target).run();
        // ThreeWayTask's argument type follows its kind: a d8 for 0, a map for 1, the context for
        // 2.
        new ThreeWayTask(1, Collections.singletonMap("b", "2")).run();
        new ThreeWayTask(2, context).run();
        // Joining the four counts into one string checks that each target ran exactly once.
        assertEquals("1 1 1 1", gcTarget.runs + " " + q6Target.dispatched + " " + acTarget.runs + " " + d8Target.runs);
        assertEquals("2", jb.params.get("b"));
        assertSame(context, ub.appContext);

        // Argument order: kind between the objects (DelegateTask), kind last (ConfigTask), null in the middle (FlagTask).
        d7 d7Target = new d7();
        t5 t5Target = new t5();
        a4 a4Target = new a4();
        d unit = new d();
        dc listener = new dc();
        p5 p5Target = new p5();
        AdConfig config = new AdConfig();
        new DelegateTask("value", 0, d7Target).run();
        new DelegateTask(t5Target, 1, new b8()).run();
        // extra is set first, so its null after FlagTask shows the run cleared it.
        a4Target.extra = "old";
        new FlagTask(a4Target, true).run();
        new ConfigTask(unit, config, listener, 0).run();
        new ConfigTask(p5Target, "key", "value", 1).run();
        assertTrue("value".equals(d7Target.received) && t5Target.received != null && a4Target.flag && a4Target.extra == null);
        assertTrue(unit.config == config && listener.received == config && "value".equals(p5Target.values.get("key")));
    }

    @Test
    public void listenersPassTheirEventsOn() {
        List<String> answers = new ArrayList<>();
        DialogInterface dialog = new DialogInterface() {
            @Override
            public void cancel() {
            }

            @Override
            public void dismiss() {
                answers.add("dismissed");
            }
        };
        // The positive button passes the origin and true to the callback; the list order shows the
        // callback runs before dismiss.
        new GeoPermissionAllowListener("https://a.example", (origin, allow, retain) -> answers.add(origin + " " + allow))
                .onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("[https://a.example true, dismissed]", answers.toString());

        View view = new View(context);
        // One ACTION_DOWN at (1, 1) tells a listener that consumes the touch, returning true, from
        // one that lets it pass.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(new ViewTouchListener().onTouch(view, down));
        assertSame(view, o6.lastView);
        assertFalse(new MediaTouchListener().onTouch(view, down));

        Ref.ObjectRef<Object> holder = new Ref.ObjectRef<>();
        k9 sink = new k9(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        // On PixelCopy.SUCCESS the sink's bitmap must be the very object placed in the holder.
        new PixelCopyListener(holder, sink).onPixelCopyFinished(PixelCopy.SUCCESS);
        assertSame(sink.bitmap, holder.element);

        ConnectionResult failure = new ConnectionResult(ConnectionResult.NETWORK_ERROR);
        new ConnectionFailureListener().onConnectionFailed(failure);
        assertSame(failure, b6.lastFailure);
    }
}
