// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: OfferLimitedClickListener kind 0 hands it its click through the
// static entry a(p4, View), which the stand-in records on the target.
package com.inmobi.media;

import android.view.KeyEvent;
import android.view.View;

public abstract class p4 implements KeyEvent.Callback {
    public View lastClicked;

    public static void a(p4 target, View view) {
        target.lastClicked = view;
    }
}
