// Stand-in for Realm's LinkingObjects annotation (in-memory, for running the app under Robolectric).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a RealmResults field as a back-link: it holds the stored objects of the field's element
 * type whose field named by value() links to (or lists) this object.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LinkingObjects {
    String value();
}
