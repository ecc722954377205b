/*
 * Rebuilds a WakeLockEvent from a Parcel by reading tagged fields until the end position obtained
 * at the start. Each field begins with a header int whose low 16 bits select a switch case, which
 * stores the value in a local. Ids not listed go to the default branch. Fields absent from the
 * parcel keep their zero, false or null defaults. The locals are then passed to the WakeLockEvent
 * constructor.
 */
package app.wakelock;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

public final class WakeLockEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = y4.b.l(parcel);
        ArrayList arrayList = null;
        int field14 = 0;
        long field16 = 0;
        long field8 = 0;
        String field17 = null;
        String field13 = null;
        float f = 0.0f;
        String field10 = null;
        String field12 = null;
        int field11 = 0;
        int field1 = 0;
        int field5 = 0;
        String field4 = null;
        long field2 = 0;
        boolean z = false;
        // The loop is driven by the read position, not by a count, so fields may appear in any
        // order.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Masking keeps the low 16 bits: a header of 0x00080006 gives field id 6.
            switch (65535 & readInt) {
                case 1:
                    field1 = y4.b.h(parcel, readInt);
                    break;
                case 2:
                    field2 = y4.b.i(parcel, readInt);
                    break;
                case 4:
                    field4 = y4.b.c(parcel, readInt);
                    break;
                case 5:
                    field5 = y4.b.h(parcel, readInt);
                    break;
                case 6:
                    // size is the field's length. Saving the start position and then jumping to
                    // start plus size leaves the cursor at the next header, however much
                    // createStringArrayList consumed.
                    int size = y4.b.j(parcel, readInt);
                    int dataPosition = parcel.dataPosition();
                    // A zero size yields a null list, not an empty one.
                    if (size != 0) {
                        arrayList = parcel.createStringArrayList();
                        parcel.setDataPosition(dataPosition + size);
                        break;
                    } else {
                        arrayList = null;
                        break;
                    }
                case 8:
                    field8 = y4.b.i(parcel, readInt);
                    break;
                case 10:
                    field10 = y4.b.c(parcel, readInt);
                    break;
                case 11:
                    field11 = y4.b.h(parcel, readInt);
                    break;
                case 12:
                    field12 = y4.b.c(parcel, readInt);
                    break;
                case 13:
                    field13 = y4.b.c(parcel, readInt);
                    break;
                case 14:
                    field14 = y4.b.h(parcel, readInt);
                    break;
                case 15:
                    y4.b.m(parcel, readInt, 4);
                    // Unlike the other cases, the float is read straight from the parcel after
                    // y4.b.m is called with the header and 4.
                    f = parcel.readFloat();
                    break;
                case 16:
                    field16 = y4.b.i(parcel, readInt);
                    break;
                case 17:
                    field17 = y4.b.c(parcel, readInt);
                    break;
                case 18:
                    z = y4.b.f(parcel, readInt);
                    break;
                default:
                    y4.b.k(parcel, readInt);
                    break;
            }
        }
        y4.b.e(parcel, end);
        // Arguments follow the constructor's order, not id order: field11 goes third, field12
        // seventh, field8 eighth and f twelfth.
        return new WakeLockEvent(field1, field2, field11, field4, field5, arrayList, field12, field8, field14, field10, field13, f, field16, field17, z);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array of the requested length for Parcel array reads, with every element initially null.
        return new WakeLockEvent[i];
    }
}
