/*
 * Completion callback for the rename save; its empty onComplete ignores the result.
 */
package unnamed;

final class RenameSaveCallback implements Action {
    final RenameListener renameListener;

    RenameSaveCallback(final RenameListener renameListener) {
        this.renameListener = renameListener;
    }

    @Override
    public final void onComplete() {
    }
}
