package keyframes;

import java.util.List;

/**
 * Nothing here ties count to the size of tracks.
 */
public final class ProgramWeekModel {

    public int count;
    public List<DayModel> tracks;

}
