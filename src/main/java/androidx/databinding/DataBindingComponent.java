package androidx.databinding;

/**
 * The component handed to every binding of this app. All binding adapters the bindings call are
 * static, so the component has no adapter getters and a null component is accepted everywhere.
 */
public interface DataBindingComponent {
}
