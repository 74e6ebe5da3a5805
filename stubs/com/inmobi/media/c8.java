// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: OfferClickListener kind 0 hands it its click through the
// static entry a(c8, View), which the stand-in records on the target.
package com.inmobi.media;

import android.view.KeyEvent;
import android.view.View;

public abstract class c8 implements KeyEvent.Callback {
    public View lastClicked;

    public static void a(c8 target, View view) {
        target.lastClicked = view;
    }
}
