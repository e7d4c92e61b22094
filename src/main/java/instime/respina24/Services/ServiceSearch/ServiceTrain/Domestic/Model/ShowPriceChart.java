/*
 * Wraps the list of DayPrice entries that arrives under the JSON key msg so the list can be
 * parceled between Android components.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DayPrice;

import java.util.ArrayList;
import java.util.List;

public class ShowPriceChart implements Parcelable {

	@Expose
	@SerializedName("msg")
	private List<DayPrice> msg;

	protected ShowPriceChart(Parcel in) {
		// readList fills an existing list, so it has to be created first
		msg = new ArrayList<>();
		// The list is rebuilt element by element with DayPrice's class loader. Each element was
		// stored with a type tag by writeValue, which writeList calls for every item.
		in.readList(msg, DayPrice.class.getClassLoader());
	}

	public ShowPriceChart() {
	}

	public static final Creator<ShowPriceChart> CREATOR = new Creator<ShowPriceChart>() {
		@Override
		public ShowPriceChart createFromParcel(Parcel in) {
			return new ShowPriceChart(in);
		}

		@Override
		public ShowPriceChart[] newArray(int size) {
			return new ShowPriceChart[size];
		}
	};

	public List<DayPrice> getMsg() {
		return msg;
	}

	public void setMsg(List<DayPrice> msg) {
		this.msg = msg;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the list length and then each element. The Parcel constructor reverses this with
		// readList.
		dest.writeList(msg);
	}


}
