/*
 * Passes the bridge's raw reply for a two-point route script back into
 * RouteBuilder.onScriptResult.
 */
package unnamed;

final class RouteBuilderCallback
implements JsResultListener
{
  final RouteBuilder owner;

  RouteBuilderCallback(RouteBuilder owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onResult(String result)
  {
    this.owner.onScriptResult(result);
  }
}
