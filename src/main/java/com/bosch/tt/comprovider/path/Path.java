package com.bosch.tt.comprovider.path;

import java.util.Arrays;

/**
 * Base for slash-separated paths; equality, ordering and hashing all use the raw path string, so
 * subclasses with equal strings compare equal.
 */
public abstract class Path implements Comparable<Path> {

    public static final String SEPARATOR = "/";
    public String path;

    public Path(String path) {
        this.path = path;
    }

    /**
     * Prefixes a single separator unless one is already present, e.g. "bar" becomes "/bar" and
     * "/bar" stays as is.
     */
    public String addSeparator(String component) {
        String result = component;
        if (!result.startsWith(SEPARATOR)) {
            result = SEPARATOR + result;
        }
        return result;
    }

    /**
     * This method appends the specified parameter to the path. <br>
     * <br>
     * Example:<br>
     * Path p = new Path("/foo/bar");<br>
     * String p2 = p.appendParameter("?foobar=1&foofoo=2");
     *
     * @param parameter Query parameter to be appended.
     * @return Path with appended query parameter.
     */
    public String appendParameter(String parameter) {
        // Drops one trailing separator so "/foo/" + "?a=1" gives "/foo?a=1"; this also rewrites
        // this.path itself, and an empty path throws.
        if (this.path.substring(this.path.length() - 1).equals(SEPARATOR)) {
            this.path = this.path.substring(0, this.path.length() - 1);
        }
        return this.path + parameter;
    }

    /**
     * Compares this path lexicographically to the given path.
     *
     * @param path Path to be compared to
     * @return "0" if this path == given path; a value less than "0" if this path < given path; a value greater than "0" if this path > given path
     */
    @Override
    public int compareTo(Path path) {
        return this.path.compareTo(path.toString());
    }

    /**
     * Joins with exactly one separator only when the component has no leading one; a trailing
     * separator on this path is kept, giving "//".
     */
    public String appendComponent(String component) {
        return this.path + addSeparator(component);
    }

    /**
     * Returns a new path by appending the given path component to the current path.
     *
     * @param component Path component to be appended
     * @return Path with appended path component.
     * @see #appendComponent(String)
     */
    public abstract Path appendPathComponent(String component);

    /**
     * This method returns {@code true} if the given component is contained within the path components.
     *
     * @param component Path component
     * @return {@code true} if path components contain the given component
     *
     * @see #toArray
     */
    public boolean containsComponent(String component) {
        // Because split keeps a leading empty element, an empty component matches any path
        // starting with the separator.
        return Arrays.asList(toArray()).contains(component);
    }

    /**
     * Cuts at the last separator, so "/foo/bar" gives "/foo" and "/foo" gives ""; a path without a
     * separator throws.
     */
    public String deleteLastComponent() {
        return this.path.substring(0, this.path.lastIndexOf(SEPARATOR));
    }

    /**
     * Returns a new path by deleting the last path component.
     *
     * @return Path new path without the last path component.
     */
    public abstract Path deleteLastPathComponent();

    @Override
    public boolean equals(Object object) {
        // Compares against toString(), which for every Path is the raw path string.
        return object != null && object instanceof Path && path.equals(object.toString());
    }

    /**
     * With no separator, lastIndexOf is -1, so the whole path is returned.
     */
    public String getLastComponent() {
        return this.path.substring(this.path.lastIndexOf(SEPARATOR) + 1);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    /**
     * Splits the path into its components.
     *
     * <br><br>
     * Example:<br>
     * Consider a pathID "/foo/bar/foobar" which will
     * be split into array {"", foo, bar, foobar}
     *
     * @return Array containing path components.
     */
    public String[] toArray() {
        // String.split drops trailing empty strings, so "/foo/" yields {"", "foo"}.
        return this.path.split(SEPARATOR);
    }

    @Override
    public String toString() {
        return this.path;
    }

}
