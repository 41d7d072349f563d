/*
 * Completion callback for the vehicle type save; its empty onComplete means the save result is
 * never reported.
 */
package unnamed;

final class ItemSelectSaveCallback implements Action {
    final ItemSelectListener selectListener;

    ItemSelectSaveCallback(final ItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public final void onComplete() {
    }
}
