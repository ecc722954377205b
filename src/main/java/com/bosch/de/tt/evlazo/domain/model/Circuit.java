/*
 * Base type for a circuit of a gateway, identified by the last component of its path and named
 * through Android string resources. circuitId joins the gateway id and that component with an
 * underscore, so gateway "G1" and component "hc1" give "G1_hc1", and is recomputed when the path
 * or gateway changes while both are non-null. Subclasses supply the localized name and
 * abbreviation that the display formatters combine.
 */
package com.bosch.de.tt.evlazo.domain.model;

import android.content.Context;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.util.Constants;
import com.bosch.tt.comprovider.path.PathID;

import java.io.Serializable;
import java.util.List;

public abstract class Circuit implements Comparable<Circuit>, Serializable {

    public String circuitId;

    public String circuitName;

    /**
     * Path
     */
    public String path;

    /**
     * PathID
     */
    public String pathId;

    public String circuitDescription;

    public Gateway gateway;

    public List<TemperatureLevel> temperatureLevels;

    public Circuit(Gateway gateway, String path, String circuitName, String circuitDescription) {
        PathID pathID = new PathID(path);
        if (gateway != null) {
            this.circuitId = gateway.getGatewayId() + "_" + pathID.getLastComponent();
        }
        this.gateway = gateway;
        // pathId is set even without a gateway, while circuitId then stays null until a gateway is
        // supplied.
        this.pathId = pathID.getLastComponent();

        this.circuitName = circuitName;
        this.circuitDescription = circuitDescription;
        setPath(path);
    }

    public final void updateCircuitId(Gateway gateway, String path) {
        PathID pathID = new PathID(path);
        // With a null gateway or path the previous circuitId is kept rather than cleared.
        if (gateway != null && path != null) {
            this.circuitId = gateway.getGatewayId() + "_" + pathID.getLastComponent();
        }
    }

    @Override
    public int compareTo(Circuit another) {
        if (this instanceof HeatingCircuit) {
            return another instanceof HeatingCircuit
                    ? (this.getPathID()).compareTo(another.getPathID())
                    : 1;
        } else if (this instanceof DHWCircuit) {
            return another instanceof DHWCircuit
                    ? (this.getPathID()).compareTo(another.getPathID())
                    : (another instanceof HeatingCircuit ? -1 : 1);
        } else {
            return another instanceof HeatingCircuit || another instanceof DHWCircuit ?
                    -1 :
                    (this.getPathID()).compareTo(another.getPathID());
        }
    }

    public abstract String getAbbreviation(Context context);

    /**
     * Get actual name with abbreviation. String in format ${circuit-name}-${actual}
     * (${abbreviation}). Char '-' can be used for splitting the string.
     */
    public String getActualName(Context context) {
        return String.format("%s-%s (%s)", getCircuitName(context),
                context.getString(R.string.actual), getAbbreviation(context));
    }

    public String getCircuitDescription() {
        // A missing description reads as an empty string, never null.
        if (circuitDescription == null) {
            return "";
        }
        return circuitDescription;
    }

    public String getCircuitID() {
        return circuitId;
    }

    public abstract String getCircuitName(Context context);

    public float getFreeTemperatureStep() {
        // Returns the shared default step; subclasses may override it.
        return Constants.DEFAULT_FREE_TEMPERATURE_STEP;
    }

    public Gateway getGateway() {
        return gateway;
    }

    /**
     * Get name with abbreviation. String in format ${circuit-name} (${abbreviation}).
     */
    public String getNameWithAbbreviation(Context context) {
        return String.format("%s (%s)", getCircuitName(context), getAbbreviation(context));
    }

    /**
     * Get name with abbreviation splitted with char '-'. String in format
     * ${circuit-name}-(${abbreviation}). Char '-' can be used for splitting the string.
     */
    public String getNameWithAbbreviationSeparatedWithDash(Context context) {
        return String.format("%s-(%s)", getCircuitName(context), getAbbreviation(context));
    }

    public String getPath() {
        return path;
    }

    /**
     * Getter for the Path-ID.
     *
     * @return The corresponding Path-ID.
     */
    public String getPathID() {
        return pathId;
    }

    public String getRealCircuitName() {
        return circuitName;
    }

    /**
     * Get set name with abbreviation. String in format ${circuit-name}-${set}
     * (${abbreviation}). Char '-' can be used for splitting the string.
     */
    public String getSetName(Context context) {
        return String.format("%s-%s (%s)", getCircuitName(context), context.getString(R.string.set),
                getAbbreviation(context));
    }

    public List<TemperatureLevel> getTemperatureLevels() {
        // Returns the stored list itself, so changes by callers affect this circuit.
        return this.temperatureLevels;
    }

    public void setCircuitDescription(String circuitDescription) {
        this.circuitDescription = circuitDescription;
    }

    public void setCircuitName(String circuitName) {
        this.circuitName = circuitName;
    }

    public void setGateway(Gateway gateway) {
        this.gateway = gateway;
        // A null gateway here leaves the previous circuitId in place.
        updateCircuitId(gateway, path);
    }

    public void setPath(String path) {
        this.path = path;
        updateCircuitId(gateway, path);
    }

    public void setTemperatureLevels(List<TemperatureLevel> temperatureLevels) {
        this.temperatureLevels = temperatureLevels;
    }
}
