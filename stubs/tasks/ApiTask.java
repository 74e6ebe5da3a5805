// Stand-in for the binder-service interface returned by ui.carousel.RemoteApiClient.getConnection()
// (an unknown Google Play services internal, R8-renamed to tasks.ApiTask; not served here). The app only
// names the type, so it declares nothing beyond IInterface.
package tasks;

import android.os.IInterface;

public interface ApiTask extends IInterface {
}
