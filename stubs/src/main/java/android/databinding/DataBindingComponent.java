/*
 * Stand-in for android.databinding.DataBindingComponent of the data-binding runtime, which no
 * registry serves. The app's generated code only passes it around (its binding adapters are
 * static), so it declares no getters.
 */
package android.databinding;

public interface DataBindingComponent {
}
