/*
 * One timestamped telemetry value, tied to a parent track by parentId and labelled by type.
 */
package unnamed;

import java.util.Date;

public final class TelemetryItem {
    public int id;
    public int parentId;
    public String type;
    public Date time;
    public double value;
}
