package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import android.os.Parcel;

/**
 * The return leg of a registered booking: the same fields as the outbound leg.
 */
public class ReturnTrain extends Outbound {

    protected ReturnTrain(Parcel in) {
        super(in);
    }

    public static final Creator<ReturnTrain> CREATOR = new Creator<ReturnTrain>() {
        @Override
        public ReturnTrain createFromParcel(Parcel in) {
            return new ReturnTrain(in);
        }

        @Override
        public ReturnTrain[] newArray(int size) {
            return new ReturnTrain[size];
        }
    };
}
