/*
 * Hands a loaded stage list to the loader's callback. The loader posts it to the main-looper
 * handler, so onTracks runs on the main thread.
 */
package unnamed;

import java.util.List;

final class StageListDone implements Runnable
{
    final StageListLoader loader;
    final List stages;
    
    StageListDone(final StageListLoader loader, final List stages) {
        this.loader = loader;
        this.stages = stages;
    }
    
    @Override
    public final void run() {
        this.loader.callback.onTracks(this.stages);
    }
}
