/* Stand-in for the data binding runtime (androidx.databinding), which is not served here. */
package androidx.databinding;

/** Holds the binding adapters of a layout; the app has none, so it is empty. */
public interface DataBindingComponent {
}
