/*
 * Gathers small static helpers that do not depend on one another. The class also serves as a
 * decoder selector whose one job is to delegate decoder queries to DecoderInfos; INSTANCE is a
 * shared instance with no state.
 */
package app.tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import checks.NullChecks;
import codec.DecoderInfos;
import codec.DecoderSelector;
import values.ValueTable;

public final class MediaCodecUtils implements DecoderSelector {
    public static final MediaCodecUtils INSTANCE = new MediaCodecUtils();

    /**
     * Appends head and tail to builder, adds the builder's whole text to buffer, and returns a new
     * builder seeded with next. Example: builder "a", head "b", tail "c" and next "d" add "abc" to
     * buffer and return a builder holding "d".
     */
    public static StringBuilder appendAndWrap(StringBuilder builder, String head, String tail, StringBuffer buffer, String next) {
        builder.append(head);
        builder.append(tail);
        buffer.append(builder.toString());
        return new StringBuilder().append(next);
    }

    /**
     * The map is copied first, so later changes to the passed map do not show through the returned
     * read-only view.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * The boxed value is checked with the given message before it is unboxed into the returned
     * primitive.
     */
    public static boolean getBooleanChecked(ValueTable.Reader reader, int index, String message) {
        Boolean value = reader.getBoolean(index);
        NullChecks.checkNotNull(value, message);
        return value.booleanValue();
    }

    /**
     * Integer.hashCode(value) is value itself, so the result is (value + offset) * multiplier,
     * wrapping on int overflow; for example 5, 3 and 31 give 248.
     */
    public static int hashCombine(int value, int offset, int multiplier) {
        return (Integer.hashCode(value) + offset) * multiplier;
    }

    /**
     * Only 1 and 2 have names; any other value returns the text "null", not a null reference.
     */
    public static String interpolatorName(int type) {
        return type == 1 ? "EXPONENTIAL" : type == 2 ? "LINEAR" : "null";
    }

    /**
     * Matching is exact and case-sensitive: CLICK gives 1, SELECTED 2 and TEXT_CHANGED 3. Other
     * text such as "click" throws IllegalArgumentException, and a null name throws
     * NullPointerException with the message "Name is null".
     */
    public static int parseActionType(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("CLICK")) {
            return 1;
        }
        if (name.equals("SELECTED")) {
            return 2;
        }
        if (!name.equals("TEXT_CHANGED")) {
            throw new IllegalArgumentException("No enum constant com.facebook.appevents.codeless.internal.EventBinding.ActionType.".concat(name));
        }
        return 3;
    }

    @Override
    public List getDecoderInfos(String key, boolean first, boolean second) throws DecoderInfos.DecoderQueryException {
        return DecoderInfos.getDecoderInfos(key, first, second);
    }
}
