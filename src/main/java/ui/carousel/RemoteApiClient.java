package ui.carousel;

import android.os.RemoteException;
import android.view.View;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Subclasses supply the keyline state measured from the first child, the cleaned certificate chain
 * and the connection.
 */
public abstract class RemoteApiClient {

    public abstract com.google.android.material.carousel.KeylineStateHandle onFirstChildMeasuredWithMargins(CarouselHost carousel, View view);

    /**
     * May fail with SSLPeerUnverifiedException, which callers must handle.
     */
    public abstract List clean(String hostname, List chain) throws SSLPeerUnverifiedException;

    public abstract tasks.ApiTask getConnection() throws RemoteException;

}
