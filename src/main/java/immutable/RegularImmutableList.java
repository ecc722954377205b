/*
 * Wraps a backing array and a logical length as an immutable list, so slots past length are
 * ignored; EMPTY is a shared zero-length instance.
 */
package immutable;

import collect.CollectionUtils;

public final class RegularImmutableList extends BaseImmutableList {

   public static final RegularImmutableList EMPTY;
   public final transient Object[] elements;
   public final transient int length;

   static {
      EMPTY = new RegularImmutableList(new Object[0], 0);
   }

   public RegularImmutableList(Object[] elements, int length)
   {
      this.elements = elements;
      this.length = length;
   }

   @Override
   public final Object get(int index) {
      CollectionUtils.checkElementIndex(index, this.length);
      // The index is checked against length before the read, and a null slot throws instead of
      // being returned.
      Object element = this.elements[index];
      if(element == null) {
         throw new NullPointerException();
      } else {
         return element;
      }
   }

   @Override
   public final int size() {
      return this.length;
   }

   /**
    * Returns the backing array itself, not a copy; callers must not write to it, and the valid
    * range runs from 0 up to length.
    */
   @Override
   public final Object[] internalArray() {
      return this.elements;
   }

   @Override
   public final int internalArrayStart() {
      return 0;
   }

   @Override
   public final int internalArrayEnd() {
      return this.length;
   }

   @Override
   public final int copyIntoArray(Object[] destination) {
      // Copies the first length elements to the start of destination and returns that count, so
      // destination needs room for at least length elements.
      System.arraycopy(this.elements, 0, destination, 0, this.length);
      return this.length;
   }


}
