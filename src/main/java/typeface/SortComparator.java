/*
 * One Comparator type whose behaviour is chosen by kind. Each shared instance fixes one kind, and
 * compare casts both arguments to the type that kind handles, so mismatched arguments throw
 * ClassCastException. Kinds 0 through 10 have their own case, and any other value uses the default
 * branch.
 */
package typeface;

import com.applovin.exoplayer2.v_2;
import com.google.common.collect.g0_2;
import com.smaato.sdk.core.gdpr.tcfv2.model.SortedVector;

import common.RankedEntry;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import registry.Registry;
import sampling.SampleWindow;
import scoring.Scorer;
import sorting.EntrySorter;
import sorting.SortEntry;
import storage.FileStore;

public final class SortComparator implements Comparator {

    public static final SortComparator BYTE_ARRAY = new SortComparator(0);
    public static final SortComparator CONTENT_ORDER = new SortComparator(1);
    public static final SortComparator VERSION_ORDER = new SortComparator(2);
    public static final SortComparator SORT_SPEC = new SortComparator(3);
    public static final SortComparator PRIORITY_ORDER = new SortComparator(4);
    public static final SortComparator INTEGER_ORDER = new SortComparator(5);
    public static final SortComparator LIST_MAX_ORDER = new SortComparator(6);
    public static final SortComparator TAG_ORDER = new SortComparator(7);
    public static final SortComparator ITEM_ORDER = new SortComparator(8);
    public static final SortComparator NAME_ORDER = new SortComparator(9);
    public static final SortComparator PREFIX_ORDER = new SortComparator(10);
    public static final SortComparator SORTED_VECTOR = new SortComparator(11);
    /**
     * Fixed at construction; the static instances use the values 0 to 11.
     */
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object data1, Object data2) {
        switch (kind) {
            // Shorter arrays come first. Arrays of equal length are ordered by the first differing
            // byte as a signed value, e.g. {1,2} against {1,5} gives -3, and (byte) 0x80, which is
            // -128, sorts before 0.
            case 0:
                byte[] bArr = (byte[]) data1;
                byte[] bArr2 = (byte[]) data2;
                if (bArr.length != bArr2.length) {
                    return bArr.length - bArr2.length;
                }
                for (int i = 0; i < bArr.length; i++) {
                    if (bArr[i] != bArr2[i]) {
                        return bArr[i] - bArr2[i];
                    }
                }
                return 0;
            case 1:
                com.applovin.exoplayer2.g.f.c_2.a_2 data1_ = (com.applovin.exoplayer2.g.f.c_2.a_2) data1;
                com.applovin.exoplayer2.g.f.c_2.a_2 data2_ = (com.applovin.exoplayer2.g.f.c_2.a_2) data2;
                return com.applovin.exoplayer2.g.f.c_2.a_2.b(data1_, data2_);
            case 2:
                v_2 version1 = (v_2) data1;
                v_2 version2 = (v_2) data2;
                return com.applovin.exoplayer2.j.b_2.b(version1, version2);
            case 3:
                SortEntry entry1 = (SortEntry) data1;
                SortEntry entry2 = (SortEntry) data2;
                return EntrySorter.EntryComparison.compare(entry1, entry2);
            // The operands are reversed so higher ranks sort first, e.g. ranks 3 and 7 give 4 and
            // the rank-7 entry leads.
            case 4:
                RankedEntry ranked1 = (RankedEntry) data1;
                RankedEntry ranked2 = (RankedEntry) data2;
                return ranked2.rank - ranked1.rank;
            case 5:
                Integer integer1 = (Integer) data1;
                Integer integer2 = (Integer) data2;
                g0_2<Integer> scoreOrdering = Scorer.ORDERING;
                return 0;
            // Lists are ordered by their largest Score under Score's natural order; an empty list
            // makes Collections.max throw NoSuchElementException.
            case 6:
                List<Scorer.Score> list1 = (List<Scorer.Score>) data1;
                List<Scorer.Score> list2 = (List<Scorer.Score>) data2;
                return Collections.max(list1).compareTo(Collections.max(list2));
            case 7:
                return Scorer.Candidate.compareCandidates((Scorer.Candidate) data1, (Scorer.Candidate) data2);
            // Ascending by index, e.g. indices 2 and 5 give -3.
            case 8:
                SampleWindow.Sample sample1 = (SampleWindow.Sample) data1;
                SampleWindow.Sample sample2 = (SampleWindow.Sample) data2;
                SortComparator indexOrder = SampleWindow.INDEX_ORDER;
                return sample1.index - sample2.index;
            // Ordered by the natural order of each entry's key.
            case 9:
                Registry.Entry registryEntry1 = (Registry.Entry) data1;
                Registry.Entry registryEntry2 = (Registry.Entry) data2;
                return registryEntry1.key().compareTo(registryEntry2.key());
            // Only the first NAME_PREFIX_LENGTH characters of each file name are compared, so
            // names sharing that prefix compare equal. A name shorter than that length makes
            // substring throw StringIndexOutOfBoundsException.
            case 10:
                File data1AsFile = (File) data1;
                File data2AsFile = (File) data2;
                Charset charset = FileStore.CHARSET;
                return data1AsFile.getName().substring(0, FileStore.NAME_PREFIX_LENGTH).compareTo(data2AsFile.getName().substring(0, FileStore.NAME_PREFIX_LENGTH));
            default:
                return SortedVector.a((Integer) data1, (Integer) data2);
        }
    }
}
