/*
 * The contract through which a presenter reports an error message to its view.
 */
package lib.core.support.mvp.view;

public interface MvpView {
    void showError(String message);
}
