// Stand-in for the unavailable data-binding library: told by a view's watcher that its value changed, so a two-way binding writes it back.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
