package androidx.databinding;

/**
 * As the data binding compiler generates it when the app declares no instance binding adapters.
 */
public interface DataBindingComponent {
}
