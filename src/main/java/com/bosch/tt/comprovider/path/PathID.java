/*
 * Path variant whose constructor prefixes the separator when it is missing, so "foo" is stored as
 * "/foo".
 */
package com.bosch.tt.comprovider.path;

public class PathID extends Path {

    public PathID(String id) {
        super(id);
        // Overwrites the raw value that super just stored.
        this.setPath(id);
    }

    @Override
    public PathID appendPathComponent(String component) {
        return new PathID(this.appendComponent(component));
    }

    @Override
    public PathID deleteLastPathComponent() {
        return new PathID(this.deleteLastComponent());
    }

    public void setPath(String id) {
        this.path = this.addSeparator(id);
    }

}
