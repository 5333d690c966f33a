/*
 * Empty result callback whose two handlers do nothing, used where a background task's outcome is
 * ignored.
 */
package music.misery.zzyy.cube.ui.ui.home;

import app.callback.ResultCallback;

public final class EmptyRequestCallback implements ResultCallback {
    @Override
    public void onFailure(Throwable throwable) {}

    @Override
    public void onSuccess(Object o) {}
}
