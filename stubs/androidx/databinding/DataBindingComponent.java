// Stand-in for the data-binding runtime's androidx.databinding.DataBindingComponent (not served):
// the marker type passed along to generated bindings; nothing here needs any adapters from it.
package androidx.databinding;

public interface DataBindingComponent {
}
