/*
 * Receives a track selection by index, plus refresh and clear events.
 */
package unnamed;

public interface TrackSelectionListener {
	void onSelect(int index);
	void onRefresh();
	void onClear();
}
