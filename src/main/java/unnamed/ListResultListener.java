package unnamed;

import java.util.List;

/**
 * Receives an untyped list result of a query together with its RequestError.
 */
public interface ListResultListener {

	public void onListResult(List result, RequestError error);
	
}
