/*
 * Sweeps every field of R.layout by reflection. implClass maps each layout name to a generated
 * XBindingImpl class, and layouts without one are skipped. Each bound layout is inflated through
 * DataBindingUtil into a detached FrameLayout, checked for its exact binding class, has its
 * pending bindings executed, and has every final View or binding field checked for null. Failures
 * are collected instead of thrown, so a single run reports every broken layout.
 */
package com.a3733.gamebox.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import com.a3733.gamebox.R;

/**
 * Every layout whose binding is in the build inflates through DataBindingUtil to its XBindingImpl,
 * with every view field of the binding filled (a missing id, a wrong view class or a missing
 * binding_N tag makes the screen that uses the layout crash on open).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BoundLayoutsTest {

    @Test
    public void everyBoundLayoutInflatesToItsBinding() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is set before inflating so that theme attributes in the layouts resolve.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup parent = new FrameLayout(activity);
        List<String> failures = new ArrayList<>();
        // The bound > 0 check keeps the test from passing vacuously if no layout name maps to a
        // class.
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            Class<?> impl = implClass(layout.getName());
            if (impl == null) {
                continue;
            }
            bound++;
            try {
                // attachToParent is false: the parent only supplies layout params, and nothing
                // accumulates in it.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), parent, false);
                // A null binding means the layout did not inflate as a data-binding layout; a
                // different class means it was bound to some other generated class.
                if (binding == null || binding.getClass() != impl) {
                    failures.add(layout.getName() + ": bound to " + binding);
                    continue;
                }
                binding.executePendingBindings();
                // The view fields are declared on the Impl's superclass, the generated XBinding
                // class.
                for (Field field : impl.getSuperclass().getDeclaredFields()) {
                    boolean view = View.class.isAssignableFrom(field.getType())
                            || ViewDataBinding.class.isAssignableFrom(field.getType());
                    if (view && Modifier.isFinal(field.getModifiers()) && field.get(binding) == null) {
                        failures.add(layout.getName() + ": " + field.getName() + " is null");
                    }
                }
            } catch (Throwable e) {
                failures.add(layout.getName() + ": " + e);
            }
        }
        assertTrue("no bound layout found", bound > 0);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Converts snake_case to PascalCase: "activity_main" gives upper 'A', then "ctivity", '_' sets
     * upper, then 'M' and "ain", yielding com.a3733.gamebox.databinding.ActivityMainBindingImpl.
     * Repeated underscores collapse.
     */
    private static Class<?> implClass(String layoutName) {
        StringBuilder sb = new StringBuilder("com.a3733.gamebox.databinding.");
        boolean upper = true;
        for (char c : layoutName.toCharArray()) {
            if (c == '_') {
                upper = true;
            } else {
                sb.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        try {
            return Class.forName(sb.append("BindingImpl").toString());
        } catch (ClassNotFoundException e) {
            // A missing class returns null, which the caller treats as "not bound".
            return null;
        }
    }
}
