/*
 * Holds findNearestSegment's result; Integer.MAX_VALUE indices and NaN distance mean none found.
 */
package unnamed;

final class ProjectionResult {

    public int startIndex;

    public int endIndex;

    public double distance;
}
