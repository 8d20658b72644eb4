/*
 * Stores a class in a Bundle as its name string and loads it back by reflection, so a view model
 * class can travel in fragment arguments.
 */
package ru.zalrora.mmbbase.pager2;

import android.os.Bundle;

public class ClassArgs {

    public static Class<?> getClassArg(Bundle args, String key) {
        Class<?> result = null;
        String classname = args.getString(key, null);
        // A missing key yields null without attempting a load.
        if (classname != null) {
            result = loadClass(classname);
        }
        return result;
    }

    public static Class<?> loadClass(String className) {
        Class<?> viewModelClass = null;
        try {
            viewModelClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // An unknown name is logged and becomes a null result instead of an exception, so
            // callers must check for null.
            e.printStackTrace();
        }
        return viewModelClass;
    }

    /**
     * Stores the binary name, which is what Class.forName expects, including for nested
     * classes.
     */
    public static Bundle putClassArg(Bundle args, String key, Class<?> clazz) {
        args.putString(key, clazz.getName());
        return args;
    }
}
