/*
 * Folds a long text to collapsedLines lines, ending it with "... " and a colored open suffix, and
 * a tap unfolds it with a colored close suffix. showText rebuilds the shown text from originalText
 * each time, measuring with StaticLayout at layoutWidth. A tap toggles only when the full text
 * needs more than collapsedLines lines. When animation is on and the view already has a height,
 * the change of height is animated.
 */
package music.misery.zzyy.cube.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most maxLines lines, cut with "..." and an open suffix when longer; a tap
 * shows the whole text with a close suffix, and a second tap folds it again. textWidth is the width
 * the text is laid out in (the caller sets it before the view is measured).
 */
public class ExpandTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "... ";

    public boolean expanded;
    public int textWidth;
    private CharSequence originalText = "";
    /**
     * Sets how many lines show when folded. The default is unlimited, so nothing folds until the
     * XML or setMaxLines gives a line limit.
     */
    private int collapsedLines = Integer.MAX_VALUE;
    private boolean hasAnimation = true;
    private String openSuffix = "";
    private String closeSuffix = "";
    private int openSuffixColor;
    private int closeSuffixColor;

    public ExpandTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // getMaxLines() returns -1 when the limit is not a line count, and in that case the
        // unlimited default stays.
        if (getMaxLines() >= 0) {
            collapsedLines = getMaxLines();
        }
        openSuffixColor = closeSuffixColor = getCurrentTextColor();
        setOnClickListener(v -> {
            if (isFoldable()) {
                expanded = !expanded;
                showText();
            }
        });
    }

    /**
     * Sets new text and always starts it folded; null shows as empty.
     */
    public void setOriginalText(CharSequence text) {
        originalText = text == null ? "" : text;
        expanded = false;
        showText();
    }

    /**
     * Keeps the folded line count in step with the view's own limit. showText calls
     * super.setMaxLines so that it can change the shown limit without changing collapsedLines.
     */
    @Override
    public void setMaxLines(int maxLines) {
        collapsedLines = maxLines;
        super.setMaxLines(maxLines);
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    /**
     * The suffixes and their colors take effect at the next setOriginalText or tap, not at once.
     */
    public void setOpenSuffix(String openSuffix) {
        this.openSuffix = openSuffix;
    }

    public void setCloseSuffix(String closeSuffix) {
        this.closeSuffix = closeSuffix;
    }

    public void setOpenSuffixColor(int color) {
        openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        closeSuffixColor = color;
    }

    private int layoutWidth() {
        // Falls back to the view's inner width, and never goes below 1 so StaticLayout always gets
        // a positive width. For example, before layout, with textWidth unset and no padding,
        // getWidth() is 0, which gives 1.
        int width = textWidth > 0 ? textWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(width, 1);
    }

    private StaticLayout layoutOf(CharSequence text) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), layoutWidth())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }

    private boolean isFoldable() {
        // Folding applies only when the full text needs more lines than collapsedLines. For
        // example, with a limit of 3, a 5-line text folds and a 3-line text does not.
        return layoutOf(originalText).getLineCount() > collapsedLines;
    }

    private void showText() {
        // The height before the text changes is the start point of the animation.
        int oldHeight = getHeight();
        if (!isFoldable()) {
            super.setMaxLines(collapsedLines);
            setText(originalText);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (expanded) {
            // Lifts the line limit through super, so collapsedLines keeps the folded count for the
            // next fold.
            super.setMaxLines(Integer.MAX_VALUE);
            text.append(originalText).append(' ');
            appendSuffix(text, closeSuffix, closeSuffixColor);
        } else {
            super.setMaxLines(collapsedLines);
            // Cuts the text at the end of the last line shown, then drops characters until the cut
            // text with "..." and the open suffix fits in that many lines.
            int end = layoutOf(originalText).getLineEnd(collapsedLines - 1);
            // If not even one character fits, the loop ends at end 0 and the text keeps the last
            // try, the first character with the ellipsis and suffix.
            while (end > 0) {
                text.clear();
                text.append(originalText, 0, end).append(ELLIPSIS);
                appendSuffix(text, openSuffix, openSuffixColor);
                if (layoutOf(text).getLineCount() <= collapsedLines) {
                    break;
                }
                // Drops one character per pass and lays the text out anew each time, so the work
                // grows with how much has to be cut.
                end--;
            }
        }
        setText(text);
        if (hasAnimation && oldHeight > 0) {
            // The target height is the new text's layout height plus vertical padding. The first
            // showing, when the height is still 0, skips the animation.
            animateHeight(oldHeight, layoutOf(text).getHeight() + getPaddingTop() + getPaddingBottom());
        }
    }

    private static void appendSuffix(SpannableStringBuilder text, String suffix, int color) {
        int start = text.length();
        text.append(suffix);
        // Colors only the suffix characters; SPAN_EXCLUSIVE_EXCLUSIVE keeps any text appended
        // later outside the span.
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void animateHeight(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // At the end the height goes back to WRAP_CONTENT, so later text changes resize the
            // view on their own.
            lp.height = a.getAnimatedFraction() < 1f ? (int) a.getAnimatedValue() : ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(lp);
        });
        animator.start();
    }
}
