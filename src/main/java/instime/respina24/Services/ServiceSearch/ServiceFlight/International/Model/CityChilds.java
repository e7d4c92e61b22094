/*
 * Plain Gson holder for one place entry with id, yata, text1, isCity and parent. All five are
 * strings, so isCity must be compared as text.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

public class CityChilds{

	@SerializedName("id")
	private String id;

	@SerializedName("yata")
	private String yata;

	@SerializedName("text1")
	private String text1;

	@SerializedName("isCity")
	private String isCity;

	@SerializedName("parent")
	private String parent;

 	public String getId(){
		return id;
	}

	public String getYata(){
		return yata;
	}

	public String getText1(){
		return text1;
	}

	public String getIsCity(){
		return isCity;
	}

	public String getParent(){
		return parent;
	}

 	}
