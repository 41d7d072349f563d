/*
 * Callback that FinishClickListener invokes when the map's off button is clicked.
 */
package unnamed;

public interface TravelFinishListener {
    void onFinish();
}
