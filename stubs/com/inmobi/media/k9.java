// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: the screenshot sink PixelCopyListener reports
// to: k9.a(holder, sink, result) puts the sink's bitmap into the captured holder when the copy
// succeeded, and null otherwise; the sink keeps the last result code.
package com.inmobi.media;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.internal.Ref;

public final class k9 {
    public final Bitmap bitmap;
    public int lastResult = -1;

    public k9(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static void a(Ref.ObjectRef holder, k9 sink, int copyResult) {
        sink.lastResult = copyResult;
        holder.element = copyResult == PixelCopy.SUCCESS ? sink.bitmap : null;
    }
}
