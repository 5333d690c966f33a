/*
 * Compares two objects in one of two ways chosen by kind. Kind 0 delegates to a helper, with a
 * binary function as the target. Any other value orders the objects by a score provider, placing
 * higher scores first.
 */
package app.tasks;

import com.chartboost.sdk.impl.p2_2$a;

import java.util.Comparator;
import java.util.regex.Pattern;

import codec.DecoderInfos;
import functions.BinaryFunction;

public final class OrderComparator implements Comparator {
    // Selects which of the merged comparisons compare() performs.
    public final int kind;
    public final Object target;

    public OrderComparator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object obj, Object other) {
        switch (this.kind) {
            case 0:
                return p2_2$a.a((BinaryFunction) this.target, obj, other);
            default:
                {
                    // Example: a score of 3 for obj and 7 for other gives 7 - 3 = 4, a positive
                    // result, so other sorts before obj.
                    DecoderInfos.ScoreProvider provider = (DecoderInfos.ScoreProvider) this.target;
                    Pattern pattern = DecoderInfos.PATTERN;
                    // Higher scores sort first.
                    return provider.getScore(other) - provider.getScore(obj);
                }
        }
    }
}
