package com.bosch.tt.icomdata.block;

/**
 * Plain holder of a circuit's id, name and optional description; no field is checked for null.
 */
public class CircuitDescription {

    public String circuitId;

    public String circuitName;

    public String circuitDescription;

    /**
     * Constructor method with the circuit parameters.
     * 
     * @param circuitId
     *            Id of the connected circuit.
     * @param circuitName
     *            Name of the connected circuit.
     * @param circuitDescription
     *            Description of the connected circuit.
     */
    public CircuitDescription(String circuitId, String circuitName, String circuitDescription) {

        this.circuitId = circuitId;
        this.circuitName = circuitName;
        this.circuitDescription = circuitDescription;
    }

    /**
     * Get the description of the circuit, it is optional.
     *
     * @return Description of the connected circuit, {@code null} description not set.
     */
    public String getCircuitDescription() {

        return circuitDescription;
    }

    /**
     * Get circuit Id. Important information for all the circuit related commands, since they are addressed to the
     * connected circuits by their ids.
     *
     * @return Id of the connected circuit.
     */
    public String getCircuitId() {

        // Circuit commands are addressed by this id, so it must match the device's id.
        return circuitId;
    }

    /**
     * Get the circuit name. These names define their functionality and UI representation. Examples: HC1, Solar, DHW.
     *
     * @return Name of the connected circuit.
     */
    public String getCircuitName() {

        return circuitName;
    }

    /**
     * Set connected circuit description.
     *
     * @param circuitDescription
     *            description text.
     */
    public void setCircuitDescription(String circuitDescription) {

        this.circuitDescription = circuitDescription;
    }

    /**
     * Set connected circuit ID.
     *
     * @param circuitId
     *            ID text.
     */
    public void setCircuitId(String circuitId) {

        this.circuitId = circuitId;
    }

    /**
     * Set connected circuit name.
     *
     * @param circuitName
     *            Name of the circuit.
     */
    public void setCircuitName(String circuitName) {

        this.circuitName = circuitName;
    }
}
