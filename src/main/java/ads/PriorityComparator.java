/*
 * Sorts CacheEntry by descending priority: for priorities 5 and 2, compare gives 2 - 5 = -3, so 5
 * comes first.
 */
package ads;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        CacheEntry x = (CacheEntry) a;
        CacheEntry y = (CacheEntry) b;
        return y.priority - x.priority;
    }
}
