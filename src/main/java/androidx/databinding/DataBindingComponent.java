package androidx.databinding;

/**
 * The data binding component of this app, which the data binding compiler would generate: it
 * holds a getter for each class whose binding adapters are instance methods. The app's only
 * binding adapter is static, so the component has none.
 */
public interface DataBindingComponent {
}
