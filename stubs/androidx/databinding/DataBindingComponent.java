// Stand-in for the unavailable data-binding library: the binding-component type the bindings pass around (this app defines no binding adapters needing one).
package androidx.databinding;

public interface DataBindingComponent {
}
