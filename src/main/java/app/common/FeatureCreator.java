/*
 * Rebuilds a Feature from a parcel by walking the safe-parcel fields between the object header and
 * its end position. It keeps the name, the legacy version and the version code according to their
 * field ids.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a {@link Feature} back from the safe-parcel layout that {@link Feature#writeToParcel} writes.
 */
public final class FeatureCreator implements Parcelable.Creator<Feature> {

    @Override
    public Feature createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end offset of this object, and the loop reads fields
        // until the data position reaches that offset.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        int legacyVersion = 0;
        // Fields missing from the parcel keep these defaults: a null name, legacy version 0 and
        // version code -1.
        long versionCode = -1;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    legacyVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    versionCode = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel carrying extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the version code first, then the legacy version and the name,
        // which is not the field id order.
        return new Feature(versionCode, legacyVersion, name);
    }

    @Override
    public Feature[] newArray(int size) {
        return new Feature[size];
    }
}
