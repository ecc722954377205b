package ui.dial;

/**
 * onDraw stops after the glow for UNDEFINED and after the track for EMPTY.
 */
public enum SegmentType {
	
	// only the glow is drawn, as background
	UNDEFINED,
	
	// mode using in modes where segments aren't available
	EMPTY,
	
	// normal mode to draw already defined segments
	FREE,

	// mode to draw segments of defined weight
	TEMP_LEVEL
	
}
