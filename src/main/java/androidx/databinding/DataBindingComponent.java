package androidx.databinding;

/**
 * The binding component a data binding build generates; this app has no instance binding
 * adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
