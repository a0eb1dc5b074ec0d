// Stand-in for the data binding runtime (com.android.databinding:library), which no registry
// here serves: only the members the app's generated bindings call.
package android.databinding;

/**
 * Holds the binding adapters of instance methods; the app has none, so it declares nothing.
 */
public interface DataBindingComponent {
}
