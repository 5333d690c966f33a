package callback;

/**
 * Answer of a confirm dialog.
 */
public interface ActionCallback {
    void onConfirm();

    default void onCancel() {
    }
}
