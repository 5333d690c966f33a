/*
 * Outer list for ChildRecyclerView; it only forwards context, attributes and a default style of 0
 * to RecyclerView and adds no behavior.
 */
package music.misery.zzyy.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Parent container for vertically nested RecyclerView lists ({@link ChildRecyclerView}).
 */
public class ParentRecyclerView extends RecyclerView {

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

}
