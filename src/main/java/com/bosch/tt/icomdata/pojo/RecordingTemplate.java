/*
 * A recording of a referenced resource: sample rate, recording type and interval strings, the list
 * of RecordTemplate samples, and a ReferenceTemplate to the recorded resource. semanticCheck
 * validates in a fixed order: the parent's checks, then this object's own fields, then each
 * sample, and last the reference.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RecordingTemplate extends AdvancedTemplate {

    @SerializedName("sampleRate")
    private String sampleRate;
    @SerializedName("recording")
    private List<RecordTemplate> recording;
    /**
     * The JSON key contains a hyphen, so SerializedName is what maps it to the recordingType
     * field.
     */
    @SerializedName("recording-type")
    private String recordingType;
    @SerializedName("interval")
    private String interval;
    @SerializedName("recordedResource")
    private ReferenceTemplate recordedResource;

    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();
        // The strings must be non-empty, but the list need only be non-null, so an empty recording
        // list passes. Because recordedResource is tested for null here, the call on it after the
        // loop cannot hit null.
        if (sampleRate == null || sampleRate.isEmpty() || recording == null || recordingType == null
                || recordingType.isEmpty() || interval == null || getInterval().isEmpty() || recordedResource == null) {
            throw new SemanticException();
        }
        for (final RecordTemplate record : recording) {
            record.semanticCheck();
        }
        recordedResource.semanticCheck();
    }

    public String getInterval() {
        return interval;
    }

    public ReferenceTemplate getRecordedResource() {
        return recordedResource;
    }

    public List<RecordTemplate> getRecording() {
        return recording;
    }

    public String getRecordingType() {
        return recordingType;
    }

    public String getSampleRate() {
        return sampleRate;
    }

    public void setInterval(final String interval) {
        this.interval = interval;
    }

    public void setRecordedResource(final ReferenceTemplate recordedResource) {
        this.recordedResource = recordedResource;
    }

    public void setRecording(final List<RecordTemplate> recording) {
        this.recording = recording;
    }

    public void setRecordingType(final String recordingType) {
        this.recordingType = recordingType;
    }

    public void setSampleRate(final String sampleRate) {
        this.sampleRate = sampleRate;
    }
}
