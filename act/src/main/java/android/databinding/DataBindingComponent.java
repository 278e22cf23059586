package android.databinding;

/**
 * The data binding compiler generates this into the app; it holds a getter for each class with
 * instance binding adapters. This app has only static ones, so it is empty.
 */
public interface DataBindingComponent {
}
