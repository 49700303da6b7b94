/*
 * Rebuilds parcelled objects for two kinds, chosen by the type field. Type 0 recreates an
 * ActivityResult from the code, the presence flag and, only when the flag is non-zero, an Intent.
 * Every other type delegates to ParcelImpl.CREATOR, and newArray follows the same switch.
 */
package activity.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

public final class ParcelCreator implements Parcelable.Creator {
    public final int type;

    public ParcelCreator(int i) {
        this.type = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                // Reads must mirror ActivityResult.writeToParcel exactly: code first, then the
                // flag. Swapping them would shift every later read.
                int readInt = parcel.readInt();
                Intent intent = null;
                if (parcel.readInt() != 0) {
                    intent = (Intent) Intent.CREATOR.createFromParcel(parcel);
                }
                return new ActivityResult(intent, readInt);
            default:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new ActivityResult[i];
            default:
                return new ParcelImpl[i];
        }
    }
}
