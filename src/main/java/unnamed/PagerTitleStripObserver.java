/*
 * Forwards pager events to a PagerTitleStrip through its a overloads. Scroll progress, adapter
 * swaps and data-set changes are passed straight on. A page change is passed on only when the last
 * recorded scroll state is idle.
 */
package unnamed;

import android.database.DataSetObserver;
import android.support.v4.view.PagerTitleStrip;

public final class PagerTitleStripObserver extends DataSetObserver implements PagerScrollListener, PagerAdapterListener {

    final PagerTitleStrip titleStrip;

    private int scrollState;

    private PagerTitleStripObserver(PagerTitleStrip strip) {
        this.titleStrip = strip;
    }

    public PagerTitleStripObserver(PagerTitleStrip strip, byte marker) {
        this(strip);
    }

    @Override
    public final void onScrolled(int position, float positionOffset) {
        // Picks the nearer page. Position 2 with offset 0.7 gives page 3, while offset 0.5 stays
        // on page 2 because the test is strictly greater.
        int targetPage = positionOffset > 0.5F ? position + 1 : position;
        this.titleStrip.a(targetPage, positionOffset);
    }

    @Override
    public final void onPageChanged() {
        // 0 is the idle scroll state
        if (scrollState == 0) {
            titleStrip.a(titleStrip.a.b, titleStrip.a.a);
        }
    }

    @Override
    public final void onScrollStateChanged(int state) {
        this.scrollState = state;
    }

    @Override
    public final void onAdapterChanged(PageAdapter oldAdapter, PageAdapter newAdapter) {
        titleStrip.a(oldAdapter, newAdapter);
    }

    @Override
    public final void onChanged() {
        this.titleStrip.a(titleStrip.a.b, titleStrip.a.a);
    }
}
