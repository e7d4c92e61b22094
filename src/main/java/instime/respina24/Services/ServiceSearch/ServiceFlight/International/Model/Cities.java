package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only Gson model with no setters. A key missing from the JSON leaves its getter returning
 * null.
 */
public class Cities{

	@SerializedName("data")
	private String data;

	@SerializedName("dataf")
	private String dataf;

	@SerializedName("airport")
	private String airport;

	@SerializedName("airportf")
	private String airportf;

	public String getData(){
		return data;
	}

	public String getDataf(){
		return dataf;
	}

	public String getAirport(){
		return airport;
	}

	public String getAirportf(){
		return airportf;
	}

 	}
