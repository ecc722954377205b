/*
 * Describes a named feature with a version, in a form that can be parcelled and compared.
 * Equality, hashing, text output and parcelling all read the version through getVersion, so a
 * feature built with version code -1 behaves everywhere as if it carried its legacy version.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Feature extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator();
    public final String name;
    @Deprecated
    public final int legacyVersion;
    public final long versionCode;

    public Feature(long versionCode, int legacyVersion, String name) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.versionCode = versionCode;
    }

    @Override
    public final boolean equals(Object o) {
        // Two features are equal when their names match (both null counts as a match) and their
        // effective versions match. For example, Feature(-1, 5, "x") equals Feature(5, 0, "x").
        if (o instanceof Feature) {
            Feature feature = (Feature) o;
            String name = this.name;
            if ((name != null && name.equals(feature.name) || this.name == null && feature.name == null) && getVersion() == feature.getVersion()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two values that equals compares, which keeps equal features in the same
        // hash bucket.
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(getVersion())});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("name", this.name);
        toStringHelper.add("version", getVersion());
        return toStringHelper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        String name = this.name;
        // The field ids 1, 2 and 3 define the parcel layout; field 3 holds the effective version,
        // not the raw version code.
        SafeParcelWriter.writeString(parcel, 1, name, false);
        int legacyVersion = this.legacyVersion;
        SafeParcelWriter.writeInt(parcel, 2, legacyVersion);
        long versionCode = getVersion();
        SafeParcelWriter.writeLong(parcel, 3, versionCode);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    // Falls back to the legacy version when no version code is set
    public final long getVersion() {
        // Only exactly -1 triggers the fallback; any other value, negative or not, is returned
        // unchanged.
        if (this.versionCode == -1) {
            return this.legacyVersion;
        }
        return this.versionCode;
    }

}
