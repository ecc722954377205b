/*
 * The three list modes, parcelled as their ordinal, so reordering the constants changes how stored
 * parcels decode.
 */
package app.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public enum ListType implements Parcelable {
    DIALOG_LIST_MULTIPLE_OPTIONS,
    DIALOG_LIST_EXCLUSIVE_OPTIONS,
    DIALOG_LIST_ACTIONS;

    public static final Creator<ListType> CREATOR = new Creator<ListType>() {
        @Override
        public final ListType createFromParcel(Parcel parcel) {
            // The ordinal is looked up in values(); any int outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException.
            return values()[parcel.readInt()];
        }

        @Override
        public final ListType[] newArray(int i) {
            return new ListType[i];
        }
    };

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
