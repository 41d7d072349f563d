/*
 * Cancel listener that, when onCancel fires, forwards the cancel to the ProcessGroup given at
 * construction; the fragment is held alongside it.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;

public final class CancelCallback implements CancelListener {
    final StagePageFragment fragment;
    final ProcessGroup callback;

    public CancelCallback(StagePageFragment fragment, ProcessGroup callback){
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onCancel(){
        this.callback.cancel();
    }
}
