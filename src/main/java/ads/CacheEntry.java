/*
 * Plain mutable record; PriorityComparator orders instances by priority.
 */
package ads;

public final class CacheEntry {
    public String name;
    public String url;
    public String type;
    public int priority;
    public int count;
}
