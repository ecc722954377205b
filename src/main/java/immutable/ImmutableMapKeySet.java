/*
 * Presents a map's keys as an immutable set: iteration and copying delegate to a list of keys,
 * while size and membership defer to the map.
 */
package immutable;

import java.util.Iterator;

public final class ImmutableMapKeySet extends BaseImmutableSet {

   public final transient BaseImmutableMap map;
   public final transient BaseImmutableList list;

   public ImmutableMapKeySet(BaseImmutableMap map, ImmutableSubList list) {
      this.map = map;
      this.list = list;
   }

   @Override
   public final Iterator iterator() {
      return this.list.listIterator(0);
   }

   @Override
   public final int copyIntoArray(Object[] destination) {
      return this.list.copyIntoArray(destination);
   }

   @Override
   public final int size() {
      // The cast requires the owning map to be a RegularImmutableMap; any other map type throws
      // ClassCastException here.
      return ((RegularImmutableMap)this.map).size;
   }

   @Override
   public final boolean contains(Object element) {
      // A key counts as present exactly when the map's get returns non-null.
      return this.map.get(element) != null;
   }


}
