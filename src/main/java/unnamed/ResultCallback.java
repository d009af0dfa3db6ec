/*
 * The result is either an error message with its code, or the data with a size count.
 */
package unnamed;

/** Result of a model's backend request. */
public interface ResultCallback<T> {
    void onError(String errMsg, int errCode);

    void onSuccess(T data, int dataSize);
}
