package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: the component handed to the bindings. The
 * layouts here use no instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
