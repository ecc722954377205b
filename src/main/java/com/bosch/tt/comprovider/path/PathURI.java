/*
 * Path variant that stores the given string unchanged; appending or deleting a component returns a
 * new PathURI.
 */
package com.bosch.tt.comprovider.path;

public class PathURI extends Path {

    public PathURI(String uri) {
        super(uri);
    }

    @Override
    public PathURI appendPathComponent(String component) {
        return new PathURI(this.appendComponent(component));
    }

    @Override
    public PathURI deleteLastPathComponent() {
        return new PathURI(this.deleteLastComponent());
    }

}
