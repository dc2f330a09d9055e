package app.ad.manager.core.listener;

/**
 * Hands a chosen item, with its position, back to the page that asked for it.
 */
public interface ResultListener<T> {
    void onResult(int position, T data);
}
