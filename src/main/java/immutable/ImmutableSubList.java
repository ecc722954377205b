/*
 * Views every second element of a shared array, starting at offset, as an immutable list of length
 * elements, which suits an array where keys and values alternate.
 */
package immutable;

import collect.CollectionUtils;

public final class ImmutableSubList extends BaseImmutableList {

   public final transient Object[] elements;
   public final transient int offset;
   public final transient int length;

   @Override
   public final Object get(int index) {
      CollectionUtils.checkElementIndex(index, this.length);
      // Element i reads slot 2*i+offset; with offset 1, index 3 reads slot 7.
      Object element = this.elements[2 * index + this.offset];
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

   public ImmutableSubList(int offset, int length, Object[] elements) {
      this.elements = elements;
      this.offset = offset;
      this.length = length;
   }


}
