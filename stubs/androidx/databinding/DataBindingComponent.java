// Stand-in for the interface the data-binding compiler generates in each app build (the runtime
// jars leave it out). It is empty, as generated when no binding adapter is an instance method.
package androidx.databinding;

public interface DataBindingComponent {
}
