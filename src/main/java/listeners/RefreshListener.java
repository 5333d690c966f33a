package listeners;

/**
 * Asks a screen to load its content again.
 */
public interface RefreshListener {
    void onRefresh();
}
