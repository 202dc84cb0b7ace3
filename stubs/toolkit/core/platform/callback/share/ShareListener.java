// Stands in for the maker's toolkit library: receives how a share ended.
package toolkit.core.platform.callback.share;

public interface ShareListener {

	void onShareSuccess();

	void onShareFailure();
}
