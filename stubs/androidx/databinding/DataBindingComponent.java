// Stand-in for androidx.databinding:databinding-runtime (not served): the binding-component marker.
package androidx.databinding;

public interface DataBindingComponent {
}
