/*
 * Parcelable row model holding a label and its checked and disabled flags. writeToParcel stores
 * the text followed by one byte per flag, and the parcel constructor reads them back in that same
 * order.
 */
package app.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public final class ListOption implements Parcelable {
    public static final Creator<ListOption> CREATOR = new Creator<ListOption>() {
        @Override
        public final ListOption createFromParcel(Parcel source) {
            return new ListOption(source);
        }

        @Override
        public final ListOption[] newArray(int size) {
            return new ListOption[size];
        }
    };
    public boolean checked;
    public boolean disabled;
    public String text;

    /**
     * Options built from code always start enabled.
     */
    public ListOption(String text, boolean checked) {
        this.text = text;
        this.checked = checked;
        this.disabled = false;
    }

    @Override
    public final boolean equals(Object that) {
        // Equal when the text matches ignoring case and both flags match; a null text throws
        // NullPointerException.
        return (that instanceof ListOption) && this.text.equalsIgnoreCase(((ListOption) that).text) && this.checked == ((ListOption) that).checked && this.disabled == ((ListOption) that).disabled;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.checked ? 1 : 0));
        dest.writeByte((byte) (this.disabled ? 1 : 0));
    }

    public ListOption(Parcel parcel) {
        // Reads must stay in writeToParcel's order: text, checked, then disabled.
        this.text = parcel.readString();
        boolean isDisabled = false;
        this.checked = parcel.readByte() != 0;
        if (parcel.readByte() != 0) {
            isDisabled = true;
        }
        this.disabled = isDisabled;
    }
}
