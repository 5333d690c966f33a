/*
 * Holds a form-like screen under a LinearLayout root: a title, two plain TextViews, four
 * LinearLayoutCompat rows, an icon and a label, all passed in by the caller.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class FormScreenBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextView textView;
    @NonNull
    public final LinearLayoutCompat row1;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final LinearLayoutCompat row2;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final LinearLayoutCompat row3;
    @NonNull
    public final LinearLayoutCompat row4;
    @NonNull
    public final TextView footerText;

    /**
     * Parameter and field names differ, so the mapping is fixed here: statusText becomes textView,
     * pairOne row1, infoButton iconImage, promoFrame row2, promoText label, qualityFrame row3,
     * qualityPane row4 and optionText footerText. The four rows share a type, so only argument
     * order keeps them apart.
     */
    public FormScreenBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatTextView titleText, @NonNull TextView statusText, @NonNull LinearLayoutCompat pairOne, @NonNull AppCompatImageView infoButton, @NonNull AppCompatTextView infoText, @NonNull LinearLayoutCompat promoFrame, @NonNull AppCompatTextView promoText, @NonNull LinearLayoutCompat qualityFrame, @NonNull LinearLayoutCompat qualityPane, @NonNull TextView optionText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.textView = statusText;
        this.row1 = pairOne;
        this.iconImage = infoButton;
        this.row2 = promoFrame;
        this.label = promoText;
        this.row3 = qualityFrame;
        this.row4 = qualityPane;
        this.footerText = optionText;
    }
}
