/*
 * Exposes a map's entries as an immutable set backed by an array in which keys and values
 * alternate. Iteration and array copying go through a new ImmutableMapEntryList, while membership
 * is answered by looking up the entry's key in the owning map.
 */
package immutable;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableMapEntrySet extends BaseImmutableSet {

   public final transient BaseImmutableMap map;
   public final transient Object[] entries;
   public final transient int size;

   public ImmutableMapEntrySet(BaseImmutableMap map, Object[] entries, int size) {
      this.map = map;
      this.entries = entries;
      this.size = size;
   }

   @Override
   public final Iterator iterator() {
      return this.asList().listIterator(0);
   }

   @Override
   public final int copyIntoArray(Object[] destination) {
      return this.asList().copyIntoArray(destination);
   }

   @Override
   public final BaseImmutableList asList() {
      // No list is cached; each call allocates a new view over the shared array.
      return new ImmutableMapEntryList(this);
   }

   @Override
   public final int size() {
      return this.size;
   }

   @Override
   public final boolean contains(Object element) {
      if(element instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)element;
         Object key = entry.getKey();
         Object value = entry.getValue();
         // An entry matches only when the map holds a value equal to the entry's value under that
         // key, so an entry with a null value is never contained.
         return value != null && value.equals(this.map.get(key));
      } else {
         return false;
      }
   }


}
