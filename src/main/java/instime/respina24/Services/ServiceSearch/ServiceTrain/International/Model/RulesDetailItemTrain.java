/*
 * Reuses RulesDetailItemParto's fields and parcel reading, adding only its own CREATOR so train
 * rule lists can be rebuilt from a Parcel as this type.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import android.os.Parcel;

import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RulesDetailItemParto;

/**
 * One rule of a train fare: the same Category/Rules pair as a flight fare rule.
 */
public class RulesDetailItemTrain extends RulesDetailItemParto {

    protected RulesDetailItemTrain(Parcel in) {
        super(in);
    }

    /**
     * RulesItemTrain reads its list through this CREATOR; createTypedArrayList needs it to build
     * items of this class.
     */
    public static final Creator<RulesDetailItemTrain> CREATOR = new Creator<RulesDetailItemTrain>() {
        @Override
        public RulesDetailItemTrain createFromParcel(Parcel in) {
            return new RulesDetailItemTrain(in);
        }

        @Override
        public RulesDetailItemTrain[] newArray(int size) {
            return new RulesDetailItemTrain[size];
        }
    };
}
