// Stand-in for androidx.databinding:databinding-runtime (not served): finds bindings through the
// app's androidx.databinding.DataBinderMapperImpl and every mapper its collectDependencies lists.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static List<DataBinderMapper> sMappers;

    private static synchronized List<DataBinderMapper> mappers() {
        if (sMappers == null) {
            List<DataBinderMapper> list = new ArrayList<>();
            try {
                add(list, (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no androidx.databinding.DataBinderMapperImpl", e);
            }
            sMappers = list;
        }
        return sMappers;
    }

    private static void add(List<DataBinderMapper> list, DataBinderMapper mapper) {
        for (DataBinderMapper m : list) {
            if (m.getClass() == mapper.getClass()) return;
        }
        list.add(mapper);
        for (DataBinderMapper dep : mapper.collectDependencies()) add(list, dep);
    }

    /** No default component is ever set, as in an app without binding adapters of its own. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper m : mappers()) {
            ViewDataBinding b = m.getDataBinder(component, root, layoutId);
            if (b != null) return (T) b;
        }
        return null;
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent component) {
        if (root.getTag() instanceof ViewDataBinding) return (T) root.getTag();
        Object tag = root.getTag();
        int layoutId = 0;
        if (tag instanceof String) {
            for (DataBinderMapper m : mappers()) {
                layoutId = m.getLayoutId((String) tag);
                if (layoutId != 0) break;
            }
        }
        if (layoutId == 0) throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        return bind(component, root, layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        boolean useChildren = parent != null && attachToParent;
        int start = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Only the first view that the inflation adds is bound. The library instead binds all
        // added views together through the View[] overload when a merge layout adds more than one.
        return bind(component, useChildren ? parent.getChildAt(start) : view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Here too only the first child of the content frame is bound, whereas the library binds
        // every view the layout added there.
        return bind(getDefaultComponent(), content.getChildAt(0), layoutId);
    }
}
