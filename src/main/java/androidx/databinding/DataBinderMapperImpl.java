/*
 * Resolves a layout resource id to its binding class at run time, by building the class name from
 * the layout name and loading it through reflection. getDataBinder goes from id to name, checks
 * the root view's tag, then builds the binding through the constructor that implConstructor finds;
 * getLayoutId goes from a tag back to an id.
 */
package androidx.databinding;

import android.content.res.Resources;
import android.view.View;

import java.lang.reflect.Constructor;

/**
 * What the data-binding compiler generates for the app: maps a layout id to its XBindingImpl in
 * com.a3733.gamebox.databinding. A layout "item_foo_bar" is bound by ItemFooBarBindingImpl, whose
 * root carries the tag "layout/item_foo_bar_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String BINDING_PACKAGE = "com.a3733.gamebox.databinding.";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = layoutName(view.getResources(), layoutId);
        // Ids that are not layout resources, or that are unknown, give null.
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Any tag other than exactly layout/NAME_0 is an error, not null.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        Constructor<?> constructor = implConstructor(name);
        if (constructor == null) {
            return null;
        }
        try {
            return (ViewDataBinding) constructor.newInstance(component, view);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // A RuntimeException thrown inside the binding reaches the caller as itself; checked
            // causes get wrapped.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // no layout here has a merge root
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Strips the 7-character prefix and the 2-character suffix: layout/list_2col_0 gives
        // list_2col.
        String name = tag.substring("layout/".length(), tag.length() - 2);
        // Names without a binding class map to 0, as do a malformed tag and a missing R.layout
        // field.
        if (implConstructor(name) == null) {
            return 0;
        }
        try {
            return com.a3733.gamebox.R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    private static String layoutName(Resources resources, int layoutId) {
        try {
            if (!"layout".equals(resources.getResourceTypeName(layoutId))) {
                return null;
            }
            return resources.getResourceEntryName(layoutId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static Constructor<?> implConstructor(String layoutName) {
        StringBuilder sb = new StringBuilder(BINDING_PACKAGE);
        boolean upper = true;
        // Underscores are dropped and capitalise the next character; other characters keep their
        // case, so list_2col becomes List2col, with the digit taking the capital.
        for (char c : layoutName.toCharArray()) {
            if (c == '_') {
                upper = true;
            } else {
                sb.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        sb.append("BindingImpl");
        try {
            // Null when the class or its (DataBindingComponent, View) constructor is absent; both
            // callers treat that as no binding.
            return Class.forName(sb.toString()).getConstructor(DataBindingComponent.class, View.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
    }
}
