/*
 * Carries an activity's integer result code and an optional Intent through a Parcel. writeToParcel
 * writes the code, then a 0 or 1 presence flag, then the Intent's own data. ParcelCreator with
 * type 0 reads them back in that same order.
 */
package activity.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelCreator(0);
    public final Intent data;
    public final int resultCode;

    public ActivityResult(Intent data, int i) {
        this.resultCode = i;
        this.data = data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // A code of -1 prints RESULT_OK, 0 prints RESULT_CANCELED, and any other code prints as
        // its number. For example, code 5 with no Intent gives ActivityResult{resultCode=5,
        // data=null}.
        StringBuilder builder = new StringBuilder("ActivityResult{resultCode=").append(this.resultCode != -1 ? this.resultCode != 0 ? String.valueOf(this.resultCode) : "RESULT_CANCELED" : "RESULT_OK");
        return builder.append(", data=" + this.data + '}').toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.resultCode);
        // ParcelCreator reads this flag before it decides whether to read an Intent, so the flag
        // must stay between the code and the Intent data.
        parcel.writeInt(this.data == null ? 0 : 1);
        Intent intent = this.data;
        if (intent != null) {
            intent.writeToParcel(parcel, i);
        }
    }
}
