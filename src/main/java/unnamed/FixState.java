/*
 * Pairs a nearest-segment projection with the place code chosen by updateLocationInfo.
 */
package unnamed;

final class FixState {

    public ProjectionResult projection;

    public int state;

}
