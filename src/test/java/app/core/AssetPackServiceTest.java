/*
 * Exercises the asset pack service pieces without binding a real service. A
 * ChunkFileDescriptorTask either reaches an injected binder or fails its completion. The service
 * graph picks its backend from package metadata. The notification helpers create builders and read
 * channels under fixed ids.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Extraction-service tasks and service graph; notification helpers. */
@RunWith(RobolectricTestRunner.class)
public class AssetPackServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the params of the latest chunk request, so the test can read what the binder received.
     */
    private final Bundle[] sent = new Bundle[1];

    /** A bound service that records the chunk request and answers it. */
    private final AssetModuleService binder = new AssetModuleService() {
        @Override
        public void getChunkFileDescriptor(String packageName, Bundle params, Bundle options, ChunkFileDescriptorCallback callback) {
            sent[0] = params;
            // Answering with an empty Bundle is enough for the task's completion to succeed.
            callback.onResult(new Bundle());
        }

        @Override
        public void notifySessionFailed(String packageName, Bundle params, Bundle options, ServiceCallback<?> callback) {
        }

        @Override
        public void keepAlive(String packageName, Bundle options, KeepAliveCallback callback) {
        }
    };

    @Test
    public void chunkFileDescriptorTaskAsksTheServiceOrFailsItsCompletion() {
        AssetPackServiceImpl service = new AssetPackServiceImpl(context.getPackageName());
        // The binder is set on the connection directly, so the task runs without binding to any
        // service.
        service.serviceConnection.binder = binder;
        TaskCompletionSource<Object> completion = new TaskCompletionSource<>();
        // Session 3, module pack, slice slice and chunk 2 must all arrive in the params Bundle,
        // and they are checked as one string.
        new ChunkFileDescriptorTask(service, new TaskCompletionSource<>(), 3, "pack", "slice", 2, completion).run();
        assertEquals("3 pack slice 2", sent[0].getInt("session_id") + " " + sent[0].getString("module_name") + " "
                + sent[0].getString("slice_id") + " " + sent[0].getInt("chunk_number"));
        assertTrue(completion.getTask().isSuccessful());

        // Unbound: the RemoteException fails the completion, wrapped, and not the task itself.
        TaskCompletionSource<Object> task = new TaskCompletionSource<>();
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        // This service never gets a binder, so the call fails with a RemoteException.
        new ChunkFileDescriptorTask(new AssetPackServiceImpl("p"), task, 3, "pack", "slice", 2, failed).run();
        assertTrue(failed.getTask().getException().getCause() instanceof RemoteException);
        // The first TaskCompletionSource stays incomplete, because the failure goes only to the
        // last argument.
        assertFalse(task.getTask().isComplete());
    }

    @Test
    public void serviceGraphPicksTheLocalTestingBackendOnlyWithItsMetaData() throws Exception {
        // Without metadata, the backend is an AssetPackServiceImpl for the app's own package.
        assertEquals(context.getPackageName(), ((AssetPackServiceImpl) new ServiceGraph(new AssetPackModule(context)).managerProvider.get().backend.get()).packageName);

        Bundle metaData = new Bundle();
        metaData.putString("local_testing_dir", "local_testing");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        // A new graph is built after the metadata change, so its backend choice sees the
        // local_testing_dir entry.
        assertTrue(new ServiceGraph(new AssetPackModule(context)).managerProvider.get().backend.get() instanceof LocalTestingService);
    }

    @Test
    public void notificationHelpersUseTheirChannels() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertNull(NotificationHelper.getChannel(manager));
        NotificationChannel channel = new NotificationChannel("com.google.android.gms.availability", "A", 3);
        NotificationChannelUtils.hideBadge(channel);
        manager.createNotificationChannel(channel);
        // hideBadge turns off the badge, and the created channel keeps that setting.
        assertFalse(NotificationHelper.getChannel(manager).canShowBadge());
        // The builder uses the helper's own channel id, which differs from the one looked up
        // above.
        assertEquals("playcore-assetpacks-service-notification-channel",
                NotificationHelper.createBuilder(context).build().getChannelId());
    }
}
