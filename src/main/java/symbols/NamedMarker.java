/*
 * Marker whose name serves only for display: a name x prints as "<x>". Equality is inherited
 * identity, so two markers with the same name still differ.
 */
package symbols;

/**
 * A unique marker object, compared by identity, whose name shows in toString.
 */
public final class NamedMarker {
    public final String name;

    public NamedMarker(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
