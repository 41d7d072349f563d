/*
 * Receives the stage info request result: success stores the parsed stage, hides the navigator and
 * refreshes the page, while any error closes the page.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.StageDetailsPage.StageDetailsPageFragment;

public final class StageDetailsLoadCallback implements ProcessFinishListener {
	final StageDetailsPageFragment fragment;

	public StageDetailsLoadCallback(StageDetailsPageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onFinished(BaseProcess process, ServiceError error) {
		if(error == null) {
			// The process is cast to StageInfoRequest, so this callback fits only that request
			// type.
			StageDetailsPageFragment.setStage(this.fragment, ((StageInfoRequest)process).parsedStage);
			this.fragment.getNavigator().hide();
			this.fragment.refreshPage();
		}
		else {
			this.fragment.closePage();
		}
	}
}
