package ui.carousel;

import android.os.RemoteException;
import android.view.View;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Subclasses supply the decoration, the item lookup and the connection.
 */
public abstract class RemoteApiClient {

    public abstract com.google.android.material.carousel.a_2 createDecoration(CarouselHost carousel, View view);

    /**
     * May fail with SSLPeerUnverifiedException, which callers must handle.
     */
    public abstract List requestItems(String name, List items) throws SSLPeerUnverifiedException;

    public abstract tasks.ApiTask getConnection() throws RemoteException;

}
