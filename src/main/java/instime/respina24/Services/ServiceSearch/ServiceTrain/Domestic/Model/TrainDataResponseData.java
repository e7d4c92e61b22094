/*
 * Holds a train search result: an isreturn flag, outbound and return TrainResponse lists and an
 * optional ShowPriceChart, filled by Gson from the keys isreturn, Go, Return and showPriceChart,
 * plus two string-to-string maps. Only the first four values go through the Parcel. trainCompanyGo
 * and trainCompanyReturn are neither written nor read there, so a copy rebuilt from a Parcel has
 * both maps null.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class TrainDataResponseData implements Parcelable {

	@SerializedName("isreturn")
	private String isreturn;

	@SerializedName("Go")
	private ArrayList<TrainResponse> goTrainResponseList;

	@SerializedName("Return")
	private ArrayList<TrainResponse> returnTrainResponseList;

	@SerializedName("showPriceChart")
	private ShowPriceChart showPriceChart;

	private HashMap<String, String> trainCompanyGo;
	private HashMap<String, String> trainCompanyReturn;

	public TrainDataResponseData() {

	}


	/**
	 * The read order mirrors writeToParcel: isreturn, the Go list, the Return list, then the
	 * chart. A null list was written by writeTypedList with length -1 and is recreated as null.
	 */
	protected TrainDataResponseData(Parcel in) {
		isreturn = in.readString();
		goTrainResponseList = in.createTypedArrayList(TrainResponse.CREATOR);
		returnTrainResponseList = in.createTypedArrayList(TrainResponse.CREATOR);
		// readValue returns Object, so the cast is needed. writeValue stored a type tag and the
		// class name, and the ShowPriceChart class loader lets readValue find its CREATOR. A null
		// chart is stored with a null tag and comes back as null.
		showPriceChart = (ShowPriceChart) in.readValue(ShowPriceChart.class.getClassLoader());
	}

	public static final Creator<TrainDataResponseData> CREATOR = new Creator<TrainDataResponseData>() {
		@Override
		public TrainDataResponseData createFromParcel(Parcel in) {
			return new TrainDataResponseData(in);
		}

		@Override
		public TrainDataResponseData[] newArray(int size) {
			return new TrainDataResponseData[size];
		}
	};


	public String getIsreturn() {
		return isreturn;
	}

	public void setIsreturn(String isreturn) {
		this.isreturn = isreturn;
	}

	public ArrayList<TrainResponse> getGoTrainResponseList() {
		return goTrainResponseList;
	}

	public void setGoTrainResponseList(ArrayList<TrainResponse> goTrainResponseList) {
		this.goTrainResponseList = goTrainResponseList;
	}

	public ArrayList<TrainResponse> getReturnTrainResponseList() {
		return returnTrainResponseList;
	}

	public void setReturnTrainResponseList(ArrayList<TrainResponse> returnTrainResponseList) {
		this.returnTrainResponseList = returnTrainResponseList;
	}

	public HashMap<String, String> getTrainCompanyGo() {
		return trainCompanyGo;
	}

	public void setTrainCompanyGo(HashMap<String, String> trainCompanyGo) {
		this.trainCompanyGo = trainCompanyGo;
	}

	public HashMap<String, String> getTrainCompanyReturn() {
		return trainCompanyReturn;
	}

	public void setTrainCompanyReturn(HashMap<String, String> trainCompanyReturn) {
		this.trainCompanyReturn = trainCompanyReturn;
	}

	public ShowPriceChart getShowPriceChart() {
		return showPriceChart;
	}

	public void setShowPriceChart(ShowPriceChart showPriceChart) {
		this.showPriceChart = showPriceChart;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(isreturn);
		dest.writeTypedList(goTrainResponseList);
		dest.writeTypedList(returnTrainResponseList);
		// writeValue, unlike writeParcelable, also accepts non-Parcelable types by tag. The
		// matching read in the Parcel constructor must therefore use readValue rather than
		// readParcelable.
		dest.writeValue(showPriceChart);
	}
}
