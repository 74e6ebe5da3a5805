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
        int switches = l3_2.switches, others = sc_2.runs;
        new SwitchTask(0).run();
        new SwitchTask(3).run();
        new AdsStopTask().run();
        assertEquals(switches + 1, l3_2.switches);
        assertEquals(others + 1, sc_2.runs);
        assertFalse(l3_2.running);

        gc_2 gc = new gc_2();
        q6_2 q6 = new q6_2();
        ac_2 ac = new ac_2();
        d8_2 d8 = new d8_2();
        new DispatchTask(0, gc).run();
        new DispatchTask(1, q6).run();
        new ActionTask(0, ac).run();
        new ThreeWayTask(0, d8).run();
        new ThreeWayTask(1, Collections.singletonMap("b", "2")).run();
        new ThreeWayTask(2, context).run();
        assertEquals("1 1 1 1", gc.runs + " " + q6.dispatched + " " + ac.runs + " " + d8.runs);
        assertEquals("2", jb_2.params.get("b"));
        assertSame(context, ub_2.appContext);

        // Argument order: kind between the objects (DelegateTask), kind last (ConfigTask), null in the middle (FlagTask).
        d7_2 d7 = new d7_2();
        t5_2 t5 = new t5_2();
        a4_2 a4 = new a4_2();
        d_2 unit = new d_2();
        dc_2 listener = new dc_2();
        p5_2 p5 = new p5_2();
        AdConfig config = new AdConfig();
        new DelegateTask("value", 0, d7).run();
        new DelegateTask(t5, 1, new b8_2()).run();
        a4.extra = "old";
        new FlagTask(a4, true).run();
        new ConfigTask(unit, config, listener, 0).run();
        new ConfigTask(p5, "key", "value", 1).run();
        assertTrue("value".equals(d7.received) && t5.received != null && a4.flag && a4.extra == null);
        assertTrue(unit.config == config && listener.received == config && "value".equals(p5.values.get("key")));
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
        new GeoPermissionAllowListener("https://a.example", (origin, allow, retain) -> answers.add(origin + " " + allow))
                .onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("[https://a.example true, dismissed]", answers.toString());

        View view = new View(context);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(new ViewTouchListener().onTouch(view, down));
        assertSame(view, o6_2.lastView);
        assertFalse(new MediaTouchListener().onTouch(view, down));

        Ref.ObjectRef<Object> holder = new Ref.ObjectRef<>();
        k9_2 sink = new k9_2(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        new PixelCopyListener(holder, sink).onPixelCopyFinished(PixelCopy.SUCCESS);
        assertSame(sink.bitmap, holder.element);

        ConnectionResult failure = new ConnectionResult(ConnectionResult.NETWORK_ERROR);
        new BillingFailureListener().onConnectionFailed(failure);
        assertSame(failure, b6_2.lastFailure);
    }
}
