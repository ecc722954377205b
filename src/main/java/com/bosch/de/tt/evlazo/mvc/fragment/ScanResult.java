/*
 * Immutable holder for one scanner result; nothing is validated, so any field may be null.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

/**
 * Result of the QR code scanner activity, read from its result intent; all fields are null when
 * the scan was cancelled.
 */
public final class ScanResult {
    public final String contents;
    public final String formatName;
    /**
     * The array is stored as given, not copied, so whoever passed it can still change its
     * contents.
     */
    public final byte[] rawBytes;
    /**
     * Boxed rather than int, so a cancelled scan can leave it null.
     */
    public final Integer orientation;
    public final String errorCorrectionLevel;
    public final String imagePath;

    /**
     * Accepts all nulls, which is how a cancelled scan is represented.
     */
    public ScanResult(String contents, String formatName, byte[] rawBytes, Integer orientation,
            String errorCorrectionLevel, String imagePath) {
        this.contents = contents;
        this.formatName = formatName;
        this.rawBytes = rawBytes;
        this.orientation = orientation;
        this.errorCorrectionLevel = errorCorrectionLevel;
        this.imagePath = imagePath;
    }
}
