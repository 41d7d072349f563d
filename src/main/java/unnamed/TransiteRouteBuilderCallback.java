/*
 * Passes the bridge's raw reply for a route with a transit point back into
 * RouteBuilder.onScriptResult.
 */
package unnamed;

final class TransiteRouteBuilderCallback
implements JsResultListener
{
  final RouteBuilder owner;

  TransiteRouteBuilderCallback(RouteBuilder owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onResult(String result)
  {
    this.owner.onScriptResult(result);
  }
}
