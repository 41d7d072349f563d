package unnamed;

import java.util.List;

/**
 * Receives an untyped list result of a query together with its ServiceError.
 */
public interface ListResultListener {

	public void onListResult(List result, ServiceError error);
	
}
