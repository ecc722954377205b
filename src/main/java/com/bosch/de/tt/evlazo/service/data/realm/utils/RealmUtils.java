/*
 * Deletes a Realm object together with the objects that only it refers to, walking the object
 * graph breadth-first through a queue. cascadeDelete drives the loop, and
 * collectReferencingObjects finds the children of one object by calling its methods whose names
 * start with "realmGet". isOnlyReferencedBy decides whether a child may be deleted by checking its
 * RealmResults-returning methods for other referrers. Each object is deleted in its own
 * transaction on the default Realm, which is opened once and closed when the loop ends or fails.
 */
package com.bosch.de.tt.evlazo.service.data.realm.utils;

import android.util.Log;

import com.bosch.de.tt.evlazo.exception.PersistenceException;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

public class RealmUtils {

    /**
     * Children are collected from the live object before it is deleted, because its getters are
     * read in that step. Any runtime failure, including one thrown inside a transaction, is logged
     * and rethrown as PersistenceException. Objects deleted before the failure stay deleted.
     */
    public static void cascadeDelete(final RealmObject realmObject) {
        LinkedList<RealmObject> deletionQueue = new LinkedList<>();
        deletionQueue.add(realmObject);

        Realm realm = Realm.getDefaultInstance();

        try {
            while (deletionQueue.size() > 0) {
                final RealmObject item = deletionQueue.getFirst();
                // An entry can be invalid when the same object was queued twice and already
                // deleted on its first turn. Such an entry is dropped without opening a
                // transaction.
                if (item.isValid()) {
                    collectReferencingObjects(item, deletionQueue);
                    deletionQueue.remove(item);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            item.deleteFromRealm();
                        }
                    });
                } else {
                    deletionQueue.remove(item);
                }
            }
        } catch (RuntimeException exception) {
            Log.e("RealmUtils", "An error occurred during deleting");
            throw new PersistenceException("An error occurred during deleting", exception);
        } finally {
            // The instance from getDefaultInstance is reference-counted and has to be closed on
            // every path, hence the finally block.
            if (!realm.isClosed()) {
                realm.close();
            }
        }
    }

    /**
     * Single children are queued without a duplicate check, while list items are checked with
     * contains, so one single child can appear twice in the queue. Getter failures are only logged
     * and that method is skipped, so a child reached through it is left in place.
     */
    public static void collectReferencingObjects(RealmObject realmObject, LinkedList<RealmObject> deletionQueue) {
        Method[] methods = realmObject.getClass().getDeclaredMethods();

        for (Method method : methods) {
            Object referencingObject;
            try {
                method.setAccessible(true);
                if (isRealmGetter(method)) {
                    referencingObject = method.invoke(realmObject);
                    if (referencingObject == null) {
                        continue;
                    }

                    // A value that is not a RealmObject, such as a list, fails the instanceof
                    // check in isOnlyReferencedBy, so lists fall through to the element loop
                    // below.
                    if (isOnlyReferencedBy(referencingObject, realmObject)) {
                        deletionQueue.add((RealmObject) referencingObject);
                    } else if (referencingObject instanceof List) {
                        List list = (List) referencingObject;
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            RealmObject listItem = (RealmObject) list.get(i);
                            if (isOnlyReferencedBy(listItem, realmObject)) {
                                if (!deletionQueue.contains(listItem)) {
                                    deletionQueue.add(listItem);
                                }
                            }
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                Log.e("RealmUtils", "Can't access method : " + method.getName());
            } catch (InvocationTargetException e) {
                Log.e("RealmUtils", "Can't invoke method : " + method.getName());
            }
        }
    }

    /**
     * Returns false for anything that is not a RealmObject. Otherwise it inspects each declared
     * method returning RealmResults, taking the results as the objects that refer to this one.
     * Results holding only ownReference keep the answer true. Two entries, or one entry that
     * differs from ownReference, return false at once. Null or empty results change nothing.
     */
    public static boolean isOnlyReferencedBy(Object object, RealmObject ownReference) {
        if (!(object instanceof RealmObject)) {
            return false;
        }

        RealmObject referencedRealm = (RealmObject) object;
        Method[] methods = referencedRealm.getClass().getDeclaredMethods();
        for (Method method : methods) {
            try {
                method.setAccessible(true);
                if (method.getReturnType() == RealmResults.class) {
                    Object result = method.invoke(referencedRealm);
                    if (result != null) {
                        RealmResults realmResults = (RealmResults) result;
                        boolean isOnlyOwnReference = realmResults.size() > 1 || (realmResults.size() == 1 && !realmResults.first().equals(ownReference));
                        if (isOnlyOwnReference) {
                            return false;
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                Log.e("RealmUtils", "Can't access method : " + method.getName());
            } catch (InvocationTargetException e) {
                Log.e("RealmUtils", "Can't invoke method : " + method.getName());
            }
        }
        return true;
    }

    /**
     * Only the name prefix, zero parameters and a non-void return are checked, so any method
     * matching these counts as a getter.
     */
    public static boolean isRealmGetter(Method method) {
        boolean hasCorrectSignature = method.getName().startsWith("realmGet") && method.getParameterTypes().length == 0 && !void.class.equals(method.getReturnType());
        return hasCorrectSignature;
    }
}
