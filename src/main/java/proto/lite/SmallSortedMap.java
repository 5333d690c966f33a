/*
 * Sorted map that keeps up to maxSize entries in a key-ordered array list and the rest in a
 * TreeMap overflow, with every list key smaller than every overflow key. findIndex binary-searches
 * the list, and put, get, remove and containsKey try the list first and then the overflow. A full
 * list pushes its largest entry into the overflow, and removeAt pulls the smallest overflow entry
 * back. Iteration walks the list and then the overflow, so it runs in key order.
 */
package proto.lite;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    /**
     * Capacity of the list part; a new key whose insertion point is at or beyond it goes to the
     * overflow.
     */
    public final int maxSize;
    /**
     * Sorted by key with no duplicates; starts as an immutable empty list and becomes an ArrayList
     * on the first insert.
     */
    public List<Entry> entryList;
    /**
     * Holds only keys larger than all list keys; starts as an empty map and becomes a TreeMap
     * through overflowMap.
     */
    public Map<K, V> overflow;
    /**
     * When true, checkMutable makes each mutating call on the map, its entries and its iterator
     * throw UnsupportedOperationException.
     */
    public boolean immutable;
    public volatile EntrySet entrySet;

    public static final int CLASS_INIT = 0;

    /**
     * Shared empty iterator and iterable, returned by getOverflowEntries when the overflow has no
     * entries.
     */
    public static final class EmptyIterators {
        public static final Iterator<Object> EMPTY_ITERATOR;
        public static final Iterable<Object> EMPTY_ITERABLE;

        static {
            EMPTY_ITERATOR = new Iterator<Object>() {
                public final boolean hasNext() {
                    return false;
                }

                public final Object next() {
                    throw new NoSuchElementException();
                }

                public final void remove() {
                    throw new UnsupportedOperationException();
                }
            };
            EMPTY_ITERABLE = new Iterable<Object>() {
                public final Iterator<Object> iterator() {
                    return EMPTY_ITERATOR;
                }
            };
        }
    }

    /**
     * position is the list index of the last returned entry, -1 before the first; once past the
     * list end, entries come from a lazily created overflow iterator.
     */
    public final class EntryIterator implements Iterator {
        public int position = -1;
        public boolean nextCalled;
        public Iterator<Map.Entry<K, V>> overflowIterator;

        public final boolean hasNext() {
            return this.position + 1 < entryList.size() || overflowIterator().hasNext();
        }

        public final Object next() {
            this.nextCalled = true;
            this.position = this.position + 1;
            return this.position < entryList.size() ? (Map.Entry) entryList.get(this.position) : (Map.Entry) overflowIterator().next();
        }

        /**
         * Allows one remove per next. Removing a list entry steps position back, because removeAt
         * shifts later entries left and may append the smallest overflow entry. Example with
         * maxSize 2, list [a, b] and overflow {c}: after next returns a, remove leaves the list as
         * [b, c], and the following next returns b.
         */
        public final void remove() {
            if (this.nextCalled) {
                this.nextCalled = false;
                checkMutable();
                if (this.position < entryList.size()) {
                    int index = this.position;
                    this.position = index - 1;
                    removeAt(index);
                    return;
                }
                overflowIterator().remove();
                return;
            }
            throw new IllegalStateException("remove() was called before next()");
        }

        public final Iterator<Map.Entry<K, V>> overflowIterator() {
            if (this.overflowIterator == null) {
                this.overflowIterator = overflow.entrySet().iterator();
            }
            return this.overflowIterator;
        }
    }

    public final class EntrySet extends AbstractSet {

        /**
         * Adds through put only when the map does not already hold this key with an equal value,
         * and returns whether anything changed.
         */
        public final boolean add(Object obj) {
            Map.Entry entry = (Map.Entry) obj;
            if (contains(entry)) {
                return false;
            }
            put((K) entry.getKey(), (V) entry.getValue());
            return true;
        }

        /**
         * Compares the value stored for the entry's key with the entry's value, first by identity
         * and then by equals.
         */
        public final boolean contains(Object obj) {
            Map.Entry entry = (Map.Entry) obj;
            Object storedValue = get(entry.getKey());
            Object value = entry.getValue();
            return storedValue == value || !(storedValue == null || !storedValue.equals(value));
        }

        public final boolean remove(Object obj) {
            Map.Entry entry = (Map.Entry) obj;
            if (!contains(entry)) {
                return false;
            }
            SmallSortedMap.this.remove(entry.getKey());
            return true;
        }

        public final void clear() {
            SmallSortedMap.this.clear();
        }

        public final Iterator<Map.Entry<K, V>> iterator() {
            return new EntryIterator();
        }

        public final int size() {
            return SmallSortedMap.this.size();
        }
    }

    public final class Entry implements Comparable, java.util.Map.Entry<K, V> {
        public final K key;
        public V value;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public Entry(java.util.Map.Entry<K, V> entry) {
            this(entry.getKey(), entry.getValue());
        }

        public final int compareTo(Object obj) {
            return this.key.compareTo(((Entry) obj).key);
        }

        public final K getKey() {
            return this.key;
        }

        public final V getValue() {
            return this.value;
        }

        public final V setValue(V value) {
            checkMutable();
            V oldValue = this.value;
            this.value = value;
            return oldValue;
        }

        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof java.util.Map.Entry)) {
                return false;
            }
            java.util.Map.Entry entry = (java.util.Map.Entry) obj;
            if (this.key == null ? entry.getKey() != null : !this.key.equals(entry.getKey())) {
                return false;
            }
            return this.value == null ? entry.getValue() == null : this.value.equals(entry.getValue());
        }

        /**
         * Key hash XOR value hash, with 0 for null, as the Map.Entry contract requires.
         */
        public final int hashCode() {
            int valueHash = 0;
            int keyHash = this.key == null ? 0 : this.key.hashCode();
            if (this.value != null) {
                valueHash = this.value.hashCode();
            }
            return keyHash ^ valueHash;
        }

        public final String toString() {
            String keyText = String.valueOf(this.key);
            String valueText = String.valueOf(this.value);
            StringBuilder stringBuilder = new StringBuilder((keyText.length() + 1) + valueText.length());
            stringBuilder.append(keyText);
            stringBuilder.append("=");
            stringBuilder.append(valueText);
            return stringBuilder.toString();
        }
    }

    /**
     * Both parts start as shared empty collections, which are replaced only when put or
     * overflowMap first needs to store something.
     */
    public SmallSortedMap(int maxSize) {
        this.maxSize = maxSize;
        this.entryList = Collections.emptyList();
        this.overflow = Collections.emptyMap();
    }

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns the list index of key, or -(insertionPoint + 1) when it is absent. The last key is
     * checked first, so a key beyond the end skips the binary search. Example with keys [2, 5, 9]:
     * 11 gives -4, insertion point 3; 5 gives 1; 6 ends with low 2 and gives -3, insertion point
     * 2. An empty list gives -1, insertion point 0.
     */
    public final int findIndex(K key) {
        int high = this.entryList.size() - 1;
        if (high < 0) {
            return -1;
        }
        int compareTo = key.compareTo(this.entryList.get(high).getKey());
        if (compareTo > 0) {
            return (-high) - 2;
        }
        if (compareTo == 0) {
            return high;
        }
        int low = 0;
        while (low <= high) {
            int mid = (low + high) / 2;
            compareTo = key.compareTo(this.entryList.get(mid).getKey());
            if (compareTo < 0) {
                high = mid - 1;
            } else if (compareTo <= 0) {
                return mid;
            } else {
                low = mid + 1;
            }
        }
        return -(low + 1);
    }

    public final void clear() {
        checkMutable();
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        return findIndex((K) comparable) >= 0 || this.overflow.containsKey(comparable);
    }

    public final Set<Map.Entry<K, V>> entrySet() {
        if (this.entrySet == null) {
            this.entrySet = new EntrySet();
        }
        return this.entrySet;
    }

    /**
     * Swaps the empty placeholder for a TreeMap so the overflow stays sorted, which removeAt
     * relies on to take the smallest key.
     */
    public final SortedMap<K, V> overflowMap() {
        checkMutable();
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            this.overflow = new TreeMap();
        }
        return (SortedMap) this.overflow;
    }

    public final int listSize() {
        return entryList.size();
    }

    public final Map.Entry<K, V> getEntry(int index) {
        return entryList.get(index);
    }

    /**
     * Gives the overflow entries in key order, or the shared empty iterable when there are none;
     * listSize and getEntry give the list part by index.
     */
    public final Iterable<Map.Entry<K, V>> getOverflowEntries() {
        return this.overflow.isEmpty()
                ? (Iterable<Map.Entry<K, V>>) (Iterable) EmptyIterators.EMPTY_ITERABLE
                : this.overflow.entrySet();
    }

    public final int size() {
        return entryList.size() + overflow.size();
    }

    /**
     * Returns the previous value when the key exists in either part, otherwise null. Example with
     * maxSize 2 and list [3, 7]: putting 5 gives insertion point 1, so 7 moves to the overflow and
     * the list becomes [3, 5]. Putting 9 then gives insertion point 2, which equals maxSize, so 9
     * goes straight to the overflow.
     */
    public final V put(K key, V value) {
        checkMutable();
        int index = findIndex(key);
        if (index >= 0) {
            return entryList.get(index).setValue(value);
        }
        checkMutable();
        if (entryList.isEmpty() && !(entryList instanceof ArrayList)) {
            // The first insert replaces the immutable empty list with an ArrayList sized to
            // maxSize.
            entryList = new ArrayList(maxSize);
        }
        int insertionPoint = -(index + 1);
        if (insertionPoint >= maxSize) {
            return overflowMap().put(key, value);
        }
        // A full list gives up its largest entry to the overflow before the insert, keeping list
        // keys below overflow keys.
        if (entryList.size() == maxSize) {
            Entry entry = entryList.remove(maxSize - 1);
            overflowMap().put(entry.getKey(), entry.getValue());
        }
        entryList.add(insertionPoint, new Entry(key, value));
        return null;
    }

    /**
     * Keys missing from the list fall through to the overflow, which is an empty map when unused,
     * so they return null.
     */
    public final V get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int index = findIndex((K) comparable);
        return index >= 0 ? this.entryList.get(index).getValue() : this.overflow.get(comparable);
    }

    /**
     * While the overflow has entries, its smallest entry moves to the end of the list to refill
     * the freed slot.
     */
    public final V removeAt(int index) {
        checkMutable();
        V value = this.entryList.remove(index).getValue();
        if (!this.overflow.isEmpty()) {
            Iterator<Map.Entry<K, V>> it = overflowMap().entrySet().iterator();
            this.entryList.add(new Entry(it.next()));
            it.remove();
        }
        return value;
    }

    public final V remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int index = findIndex((K) comparable);
        if (index >= 0) {
            return removeAt(index);
        }
        if (this.overflow.isEmpty()) {
            return null;
        }
        return this.overflow.remove(comparable);
    }
}
