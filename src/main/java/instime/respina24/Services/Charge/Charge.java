/*
 * Plain data holder for one charge option: a drawable and a color resource id for its list row,
 * the amount as text, and a type code from the three constants below. The fragment builds these
 * objects and the adapter reads them.
 */
package instime.respina24.Services.Charge;

public class Charge {

    //<editor-fold desc="variable">
    public static final String TYPE_HAMRAHEAVVAL = "MCI";
    public static final String TYPE_IRANCELL = "MTN";
    public static final String TYPE_RIGHTEL = "RTL";

    private int chargeImageResource;
    /**
     * Amount as a digit string in rials, for example "50000"; the adapter's formatter also accepts
     * commas in it.
     */
    private String chargeText;
    /**
     * Color resource id, which the adapter passes to setBackgroundResource; it is not a packed
     * ARGB value.
     */
    private int color;
    private String type;
    //</editor-fold>

    public Charge() {
    }

    public Charge(int chargeImageResource, String chargeText, int color, String type) {
        this.chargeImageResource = chargeImageResource;
        this.chargeText = chargeText;
        this.color = color;
        this.type= type;
    }

    //<editor-fold desc="setter and getter">
    public int getChargeImageResource() {
        return chargeImageResource;
    }

    public String getChargeText() {
        return chargeText;
    }

    public int getColor() {
        return color;
    }

    public String getType() {
        return type;
    }

    public void setChargeImageResource(int chargeImageResource) {
        this.chargeImageResource = chargeImageResource;
    }

    public void setChargeText(String chargeText) {
        this.chargeText = chargeText;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setType(String type) {
        this.type = type;
    }
//</editor-fold>
}
