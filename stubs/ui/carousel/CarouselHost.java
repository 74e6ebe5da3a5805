// Stand-in for material's package-private com.google.android.material.carousel.Carousel interface
// (material 1.9.0), which code outside that package cannot name: the carousel a strategy measures
// against (ui.carousel.RemoteApiClient.onFirstChildMeasuredWithMargins).
package ui.carousel;

public interface CarouselHost {
}
