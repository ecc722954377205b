package keyframes;

import android.graphics.Color;

import java.util.List;

/**
 * Days of a week program (one per track) and the colors the week view draws them with.
 */
public final class ProgramWeekModel {

    public int backgroundColor;
    public int fontColor = Color.WHITE;
    public List<DayModel> tracks;

}
