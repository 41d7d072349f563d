/*
 * Pairs a Vector3 position with an Orientation, and offers sentinel and origin poses, field-wise
 * comparison and part-wise addition.
 */
package unnamed;

public final class Pose {
    /**
     * Leaves both fields null; add fills them before returning.
     */
    public Pose() {
    }

    /**
     * Stores the given objects as they are, so the pose shares them with the caller.
     */
    public Pose(Vector3 position, Orientation orientation) {
        this.position = position;
        this.orientation = orientation;
    }

    public Pose(Pose pose) {
        // The position is rebuilt through the Vector3 copy constructor, so a later change to
        // pose.position.x leaves this copy unchanged.
        this.position = new Vector3(pose.position);
        this.orientation = new Orientation(pose.orientation);
    }

    public static boolean isSameAs(Pose pose1, Pose pose2) {
        return Vector3.isSameAs(pose1.position, pose2.position) && Orientation.isSameAs(pose1.orientation, pose2.orientation);
    }

    public static Pose invalid = new Pose(Vector3.MAX, Orientation.INVALID);
    /**
     * A pose counts as invalid only when both parts equal the sentinel's.
     */
    public static boolean isInvalid(Pose pose) {
        return Pose.isSameAs(pose, Pose.invalid);
    }

    public static Pose origin = new Pose(Vector3.ZERO, Orientation.DEFAULT);
    public Vector3 position;
    public Orientation orientation;

    public static Pose add(Pose pose1, Pose pose2) {
        Pose pose3 = new Pose();
        pose3.position = Vector3.add(pose1.position, pose2.position);
        pose3.orientation = Orientation.add(pose1.orientation, pose2.orientation);
        return pose3;
    }

    @Override
    public final String toString() {
        return "stand at:{" + this.position.toString() + "} look at:{" + this.orientation.toString() + "}";
    }
}
