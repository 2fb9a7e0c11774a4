/*
 * A Factory2 that builds views by reflection from fully qualified class names, caching one
 * two-argument constructor per name. A "view" tag is resolved through its class attribute, and
 * names without a dot return null so the inflater creates them itself. One argument array per
 * instance is filled with the context and attributes on each call and restored in finally, so one
 * instance should serve one thread at a time. Every failure is rethrown as an InflateException
 * carrying the XML position.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class LayoutInflateFactory implements LayoutInflater.Factory2 {
    public static final String TAG = LayoutInflateFactory.class.getSimpleName();

    /**
     * Constructors keyed by class name, filled on the first use of each name; the cache lives as
     * long as the factory.
     */
    private final HashMap<String, Constructor<? extends View>> sConstructorMap = new HashMap<>();
    /**
     * Matches the View(Context, AttributeSet) constructor, which must be public, because
     * getConstructor finds only public constructors.
     */
    private final Class<?>[] mConstructorSignature = new Class[]{
            Context.class, AttributeSet.class};
    private final Object[] mConstructorArgs = new Object[2];

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Delegates with a null parent, which the four-argument path never reads.
        return onCreateView(null, name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (name.equals("view")) {
            // For a view tag with a class attribute, the real class name comes from that
            // attribute.
            name = attrs.getAttributeValue(null, "class");
        }

        if (-1 == name.indexOf('.')) {
            LogUtils.d(TAG, "zhaowen name not contains . name=" + name);
            // Null tells LayoutInflater that this factory declined, so short names such as
            // TextView fall back to the inflater's own creation.
            return null;
        }
        final Object[] mConstructorArgs = this.mConstructorArgs;
        // The previous context is saved and put back in finally, so an inflation nested inside a
        // view constructor finds the outer context again afterwards.
        Context mContext = (Context) mConstructorArgs[0];
        mConstructorArgs[0] = context;
        Constructor<? extends View> constructor = sConstructorMap.get(name);
        Class<? extends View> clazz = null;
        try {
            LogUtils.d(TAG, "zhaowen name=" + name);
            if (constructor == null) {
                // asSubclass throws ClassCastException for a class that is not a View, which is
                // mapped to its own message below.
                clazz = getClass().getClassLoader().loadClass(name).asSubclass(View.class);
                constructor = clazz.getConstructor(mConstructorSignature);
                sConstructorMap.put(name, constructor);
            }
            Object[] args = mConstructorArgs;
            args[1] = attrs;
            constructor.setAccessible(true);
            LogUtils.d(TAG, "zhaowen constructor=" + constructor);
            final View view = constructor.newInstance(args);
            LogUtils.d(TAG, "zhaowen constructor.newInstance view=" + view);
            return view;
        } catch (NoSuchMethodException e) {
            InflateException ie = new InflateException(attrs
                    .getPositionDescription()
                    + ": Error inflating class "
                    + name);
            ie.initCause(e);
            throw ie;

        } catch (ClassCastException e) {
            // If loaded class is not a View subclass
            InflateException ie = new InflateException(attrs
                    .getPositionDescription()
                    + ": Class is not a View "
                    + name);
            ie.initCause(e);
            throw ie;
        } catch (ClassNotFoundException e) {
            // If loadClass fails, we should propagate the exception.
            InflateException ie = new InflateException(attrs
                    .getPositionDescription()
                    + ": Class not found "
                    + name);
            ie.initCause(e);
            throw ie;
        } catch (Exception e) {
            InflateException ie = new InflateException(attrs
                    .getPositionDescription()
                    + ": Error inflating class "
                    + (clazz == null ? "<unknown>" : clazz.getName()));
            ie.initCause(e);
            throw ie;
        } finally {
            // Don't retain references on context.
            mConstructorArgs[0] = mContext;
            // Clearing the attributes drops the reference to the current attribute set once each
            // view is built.
            mConstructorArgs[1] = null;
        }
    }
}
