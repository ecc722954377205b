package com.bosch.de.tt.evlazo.util;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Some common utilities needed in different modules.
 */
public class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    public static boolean floatsAreEqual(float first, float second) {
        // Absolute tolerance of 1e-8, so this is effectively exact equality for values much larger
        // than one.
        return Math.abs(first - second) < 1e-8f;
    }

    public static String getLastComponent(final String fullString) {
        // With no slash, lastIndexOf returns -1 and the whole string comes back; a trailing slash
        // gives an empty string.
        return fullString.substring(fullString.lastIndexOf("/")+1);
    }

    /**
     * Returns the items of the first list whose field value equals the field value of any item in the second list.
     *
     * @param firstList first list.
     * @param secondList second list.
     * @param filedToCompareInFirstList field to compare in the first list.
     * @param filedToCompareInSecondList field to compare in the second list.
     * @return the matching items of the first list, empty if there is no intersection
     * @param <T> class type of items in the first list.
     * @param <U> class type of items in the second list.
     */
    public static <T, U> List<T> intersect(List<T> firstList,
                                           List<U> secondList,
                                           String filedToCompareInFirstList,
                                           String filedToCompareInSecondList) {

        List<T> list = new ArrayList<>();

        if (firstList != null && secondList != null && !firstList.isEmpty() && !secondList.isEmpty()) {
            // Field lookup uses the class of the first item only, so every item is assumed to
            // share that class or a subclass of it.
            Class<?> firstClass = firstList.get(0).getClass();
            Class<?> secondClass = secondList.get(0).getClass();

            for (T element1 : firstList) {
                for (U element2 : secondList) {
                    try {
                        // Fields are looked up again for every pair; a field missing in either
                        // class makes the result empty without any error.
                        Field fieldInFirstList = findField(firstClass, filedToCompareInFirstList);
                        Field fieldInSecondList = findField(secondClass, filedToCompareInSecondList);
                        if (fieldInFirstList != null && fieldInSecondList != null) {
                            fieldInFirstList.setAccessible(true);
                            fieldInSecondList.setAccessible(true);
                            // A null field value in the first item throws NullPointerException
                            // here, which is not caught.
                            if (fieldInFirstList.get(element1).equals(fieldInSecondList.get(element2))) {
                                // An element is added once per matching item of the second list,
                                // so duplicates in the second list give duplicates in the result.
                                list.add(element1);
                            }
                        }
                    } catch (IllegalAccessException exception) {
                        Log.e(TAG, "Error in the intersect operation!", exception);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Returns the items of the first list whose field value equals any string of the second list.
     *
     * @param firstList first list.
     * @param secondList second list - should be list of strings
     * @param filedToCompareInFirstList field to compare in the first list.
     * @return the matching items of the first list, empty if there is no intersection
     * @param <E> class type of items in the first list.
     */
    public static <E> List<E> intersectWithStringList(List<E> firstList,
                                           List<String> secondList,
                                           String filedToCompareInFirstList) {

        List<E> list = new ArrayList<>();

        if (firstList != null && secondList != null && !firstList.isEmpty() && !secondList.isEmpty()) {
            Class<?> firstClass = firstList.get(0).getClass();

            for (E element1 : firstList) {
                for (String element2 : secondList) {
                    try {
                        Field fieldInFirstList = findField(firstClass, filedToCompareInFirstList);
                        if (fieldInFirstList != null) {
                            fieldInFirstList.setAccessible(true);
                            // Strings are compared with equals, so the field must hold an equal
                            // String; an Integer 5 never matches "5".
                            if (fieldInFirstList.get(element1).equals(element2)) {
                                list.add(element1);
                            }
                        }
                    } catch (IllegalAccessException exception) {
                        Log.e(TAG, "Error in the intersect operation!", exception);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Returns the items of the first list whose field value equals the same field's value of any item in the second list.
     *
     * @param firstList first list.
     * @param secondList second list.
     * @param filed field to compare in both lists.
     * @return the matching items of the first list, empty if there is no intersection
     * @param <T> class type of items in the first list.
     * @param <U> class type of items in the second list.
     */
    public static <T, U> List<T> intersect(List<T> firstList,
                                           List<U> secondList,
                                           String filed) {
        return intersect(firstList, secondList, filed, filed);
    }

    /**
     * Finds a declared field in the given class or its superclasses.
     *
     * @param clazz class to find the field in.
     * @param filedToFind field to find in the given class.
     * @return a field instance if the field is found, and Null otherwise
     */
    public static Field findField(Class clazz, String filedToFind) {
        try {
            // getDeclaredField also finds private fields, which is why callers call setAccessible
            // before reading.
            return clazz.getDeclaredField(filedToFind);
        } catch (NoSuchFieldException e) {
            Class<Object> objectClazz = Object.class;
            Class<?> superClass = clazz.getSuperclass();

            // The walk stops below Object, so fields of Object itself are never searched.
            if (objectClazz.equals(superClass)) {
                return null;
            }

            return findField(superClass, filedToFind);
        }
    }
}
