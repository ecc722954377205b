/*
 * Looks up values in an immutable map whose keys and values alternate in one array, using a
 * separate open-addressing hash table of entry positions. The hash table is a byte[], short[] or
 * int[], and each slot holds either the array index of a key or an empty marker. get compares
 * directly when the map has one entry and otherwise probes linearly from the smeared hash of the
 * key.
 */
package immutable;

import collect.CollectionUtils;

public final class RegularImmutableMap extends BaseImmutableMap {

   /**
    * EMPTY has size 0 and no hash table, so get on it returns null for every key.
    */
   public static final RegularImmutableMap EMPTY = new RegularImmutableMap(0, (Object)null, new Object[0]);
   public final transient Object hashTable;
   public final transient Object[] table;
   public final transient int size;

   public RegularImmutableMap(int size, Object hashTable, Object[] table) {
      this.hashTable = hashTable;
      this.table = table;
      this.size = size;
   }

   @Override
   public final int size() {
      return this.size;
   }

   @Override
   public final Object get(Object key) {
      Object hashTable = this.hashTable;
      Object[] table = this.table;
      int size = this.size;
      Object result;
      if(key == null) {
         result = null;
      } else if(size == 1) {
         Object onlyKey = table[0];
         if(onlyKey == null) {
            throw new NullPointerException();
         }

         if(onlyKey.equals(key)) {
            result = table[1];
            if(result == null) {
               throw new NullPointerException();
            }
         } else {
            result = null;
         }
      } else if(hashTable == null) {
         // Without a hash table, a map of any other size reports every key as absent.
         result = null;
      } else {
         // index of the matching key in the table, or -1 if it is absent
         int keyIndex;
         if(hashTable instanceof byte[]) {
            byte[] byteTable = (byte[])hashTable;
            int mask = byteTable.length - 1;
            int bucket = CollectionUtils.smear(key.hashCode());

            while(true) {
               // The mask keeps the probe inside the table and wraps it around correctly when the
               // length is a power of two; for length 16, bucket 17 becomes 1.
               bucket &= mask;
               int entryIndex = byteTable[bucket] & 255;
               // The byte is read unsigned, so 255 marks an empty slot and ends the probe as a
               // miss.
               if(entryIndex == 255) {
                  keyIndex = -1;
                  break;
               }
               if(key.equals(table[entryIndex])) {
                  keyIndex = entryIndex;
                  break;
               }
               // The loop ends only on a match or an empty slot, so the table must always keep at
               // least one empty slot.
               bucket++;
            }
         } else if(hashTable instanceof short[]) {
            short[] shortTable = (short[])hashTable;
            int mask = shortTable.length - 1;
            int bucket = CollectionUtils.smear(key.hashCode());

            while(true) {
               bucket &= mask;
               // The same probe, with unsigned 16-bit slots in which 0xFFFF marks empty.
               int entryIndex = shortTable[bucket] & '\uffff';
               if(entryIndex == '\uffff') {
                  keyIndex = -1;
                  break;
               }
               if(key.equals(table[entryIndex])) {
                  keyIndex = entryIndex;
                  break;
               }
               bucket++;
            }
         } else {
            int[] intTable = (int[])hashTable;
            int mask = intTable.length - 1;
            int bucket = CollectionUtils.smear(key.hashCode());

            while(true) {
               bucket &= mask;
               int entryIndex = intTable[bucket];
               // In the int table, -1 marks an empty slot.
               if(entryIndex == -1) {
                  keyIndex = -1;
                  break;
               }
               if(key.equals(table[entryIndex])) {
                  keyIndex = entryIndex;
                  break;
               }
               bucket++;
            }
         }

         if(keyIndex == -1) {
            result = null;
         } else {
            // Keys sit at even indices, so XOR with 1 gives the following odd index that holds the
            // value; key index 4 gives 5.
            result = table[keyIndex ^ 1];
         }
      }

      if(result == null) {
         return null;
      }

      return result;
   }


}
