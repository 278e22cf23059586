// Stand-in for android.databinding.DynamicUtil of the data binding runtime 3.x, which the generated
// bindings call and which the 1.3.1 runtime on Maven Central lacks: null unboxes to the default value.
package android.databinding;

public class DynamicUtil {

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0.0 : boxed;
    }
}
