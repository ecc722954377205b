// Stand-in for Realm's RealmList (in-memory, for running the app under Robolectric).
package io.realm;

import java.util.ArrayList;

/**
 * A list field of a stored object. Storing the owner stores the elements that are RealmObjects
 * as well.
 */
public class RealmList<E> extends ArrayList<E> {

    /**
     * Extends ArrayList, unlike Realm's RealmList.
     */
    public RealmList() {
        super();
    }
}
