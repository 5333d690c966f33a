package app.listener;

import android.view.View;

/**
 * A click listener whose subclasses only say what a click does.
 */
public abstract class BaseClickListener implements View.OnClickListener {

    public abstract void onClicked();

    @Override
    public void onClick(View view) {
        onClicked();
    }
}
