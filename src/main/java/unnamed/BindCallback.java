/*
 * A bind attempt ends in onResult with a status and message, or in onError with a message.
 */
package unnamed;

public interface BindCallback {
    void onResult(int status, String msg);

    void onError(String errorMessage);
}
