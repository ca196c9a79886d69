package androidx.databinding;

/**
 * Holds the binding adapters that are instance methods. The app's layouts use none, so it has no
 * members.
 */
public interface DataBindingComponent {
}
