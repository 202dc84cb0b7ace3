// Stands in for the maker's toolkit library: receives the answer of a native yes/no dialog.
package toolkit.core.platform.callback.dialog;

public interface ConfirmListener {

	void onResult(boolean answer);
}
