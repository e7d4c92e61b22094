package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One city or airport of a search answer's "Cities" map (keyed by IATA code) or of the place
 * search: English and Persian city name and airport name. A key missing from the JSON leaves its
 * getter returning null.
 */
public class SearchInternational {
	@SerializedName("yata")
	private String yata;
	@SerializedName("data")
	private String data;
	@SerializedName("dataf")
	private String dataf;
	@SerializedName("airport")
	private String airport;
	@SerializedName("airportf")
	private String airportf;

	public String getYata(){
		return yata;
	}

	public void setYata(String yata){
		this.yata = yata;
	}

	public String getData(){
		return data;
	}

	public void setData(String data){
		this.data = data;
	}

	public String getDataf(){
		return dataf;
	}

	public String getDataF(){
		return dataf;
	}

	public void setDataF(String dataf){
		this.dataf = dataf;
	}

	public String getAirport(){
		return airport;
	}

	public void setAirport(String airport){
		this.airport = airport;
	}

	public String getAirportf(){
		return airportf;
	}

	public void setAirportF(String airportf){
		this.airportf = airportf;
	}
 	}
