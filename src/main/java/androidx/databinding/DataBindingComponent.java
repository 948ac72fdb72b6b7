package androidx.databinding;

/**
 * The app's binding component. None of its binding adapters is an instance method, so it has no
 * getters; the bindings receive it (usually null) and pass it on.
 */
public interface DataBindingComponent {
}
