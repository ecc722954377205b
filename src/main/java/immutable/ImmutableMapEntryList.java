/*
 * Presents the entries of an ImmutableMapEntrySet as an indexed list, building each Map.Entry on
 * demand from the set's flat array, in which keys and values alternate.
 */
package immutable;

import collect.CollectionUtils;

import java.util.AbstractMap;

public final class ImmutableMapEntryList extends BaseImmutableList {

   public final ImmutableMapEntrySet entrySet;

   public ImmutableMapEntryList(ImmutableMapEntrySet entrySet) {
      this.entrySet = entrySet;
   }

   @Override
   public final Object get(int index) {
      CollectionUtils.checkElementIndex(index, this.entrySet.size);
      // Entry i uses key slot 2*i and value slot 2*i+1; for index 2 the key is entries[4] and the
      // value is entries[5].
      Object key = this.entrySet.entries[index + index];
      // A null in either slot throws rather than yielding an entry with a null part.
      if(key == null) {
         throw new NullPointerException();
      }
      Object value = this.entrySet.entries[index + index + 1];
      if(value == null) {
         throw new NullPointerException();
      }
      // A new entry object is built on every call, so repeated gets return equal but distinct
      // entries.
      return new AbstractMap.SimpleImmutableEntry(key, value);
   }

   @Override
   public final int size() {
      return this.entrySet.size;
   }


}
