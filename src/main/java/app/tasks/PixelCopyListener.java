/*
 * PixelCopy completion callback that passes the caller's shared bitmap holder, the k9 sink and the
 * PixelCopy result code together to k9.a.
 */
package app.tasks;

import android.view.PixelCopy;

import com.inmobi.media.k9;

import kotlin.jvm.internal.Ref;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

    public final Ref.ObjectRef bitmapHolder;
    public final k9 bitmapSink;

    public PixelCopyListener(Ref.ObjectRef bitmapHolder, k9 bitmapSink) {
        this.bitmapHolder = bitmapHolder;
        this.bitmapSink = bitmapSink;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        k9.a(this.bitmapHolder, this.bitmapSink, copyResult);
    }
}
