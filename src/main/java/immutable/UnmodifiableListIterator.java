/*
 * Base for iterators over immutable lists: subclasses supply the traversal, while add, set and
 * remove all throw UnsupportedOperationException.
 */
package immutable;

import java.util.Iterator;
import java.util.ListIterator;

/**
 * A list iterator that rejects every modification.
 */
public abstract class UnmodifiableListIterator implements ListIterator, Iterator {

   @Deprecated
   public final void rejectModification() {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void remove() {
      rejectModification();
      // Never reached, since the call above always throws.
      throw null;
   }

   @Override
   @Deprecated
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }


}
