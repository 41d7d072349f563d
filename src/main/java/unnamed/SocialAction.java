/*
 * Base for stage-result social actions; it holds the stage and copies its trackId into the action.
 * start5 sets error 332 when the stage has no positive server id and leaves subclasses to check
 * that error. getShareUrl builds the stage result link from the server id and the user's distance
 * unit.
 */
package unnamed;

public class SocialAction extends SocialAction2
{
    /*Properties*/
    public Track2 stage;

    /*Constructors*/
    public SocialAction(Track2 track, String actionName, AuthenticatedUser user, String className)
    {
        super(actionName, user, className);
        this.stage = track;
        this.trackId = track.trackId;
    }

    /*Public*/
    public final String getShareUrl()
    {
        String unit = "";
        // Unit code 0 gives "km", 1 and 2 give "mi", and any other code leaves the unit empty in
        // the link.
        switch(NavigationUnits.getDistanceUnit())
        {
        case 0: // kilometers
            unit = "km";
            break;
        case 1: // miles
        case 2:
            unit = "mi";
            break;
        }
        return String.format((new StringBuilder()).append("http://service.example/site/showStageResult").append("?stage_result_id").append("=%d&distance_units=%s").toString(), new Object[] {
                Integer.valueOf(this.stage.serverId), unit
        });
    }

    @Override
    public void start5()
    {
        super.start5();
        this.trackId = stage.trackId;
        if (this.stage.serverId <= 0)
        {
            this.error = new ServiceError("Social", 332, "Stage result is not published");
        }
    }
}
