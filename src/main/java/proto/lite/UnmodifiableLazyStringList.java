/*
 * Read-only view of a LazyStringList. Reads, size and byte-string access go to the wrapped list,
 * and every change is refused with UnsupportedOperationException. The list is held by reference,
 * so later changes to it show through the view.
 */
package proto.lite;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableLazyStringList extends AbstractList<String> implements RandomAccess, LazyStringList {
    public final LazyStringList list;

    public UnmodifiableLazyStringList(LazyStringList list) {
        this.list = list;
    }

    public final String get(int i) {
        return (String) this.list.get(i);
    }

    public final Iterator<String> iterator() {
        return new Iterator<String>() {
            private Iterator<String> delegate = list.iterator();

            public final boolean hasNext() {
                return this.delegate.hasNext();
            }

            public final String next() {
                return (String) this.delegate.next();
            }

            public final void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Both iterators pass movement and indexes to the wrapped list's iterators but throw on
     * remove, set and add. AbstractList's own add, set and remove already throw by default.
     */
    public final ListIterator<String> listIterator(final int i) {
        return new ListIterator<String>() {
            private ListIterator<String> delegate = list.listIterator(i);

            public final boolean hasNext() {
                return this.delegate.hasNext();
            }

            public final String next() {
                return (String) this.delegate.next();
            }

            public final boolean hasPrevious() {
                return this.delegate.hasPrevious();
            }

            public final String previous() {
                return (String) this.delegate.previous();
            }

            public final int nextIndex() {
                return this.delegate.nextIndex();
            }

            public final int previousIndex() {
                return this.delegate.previousIndex();
            }

            public final void remove() {
                throw new UnsupportedOperationException();
            }

            public final void set(String str) {
                throw new UnsupportedOperationException();
            }

            public final void add(String str) {
                throw new UnsupportedOperationException();
            }
        };
    }

    public final int size() {
        return this.list.size();
    }

    /**
     * Adding bytes is refused like every other change.
     */
    public final void addByteString(ByteString byteString) {
        throw new UnsupportedOperationException();
    }

    public final ByteString getByteString(int i) {
        return this.list.getByteString(i);
    }

    /**
     * Returns the wrapped list's own underlying list, not a read-only view of it.
     */
    public final List<?> getUnderlyingList() {
        return this.list.getUnderlyingList();
    }

    /**
     * The view is already unmodifiable, so it serves as its own unmodifiable view.
     */
    public final LazyStringList getUnmodifiableView() {
        return this;
    }
}
