package instime.respina24.Services.Charge;

/**
 * A mobile top-up order: mobile, amount in rials and operator code (MCI, MTN or RTL).
 */
public class ChargeRegisterRequest {
    private String mobile;
    private String price;
    private String serviceType;

    public ChargeRegisterRequest(String mobile, String price, String serviceType) {
        this.mobile = mobile;
        this.price = price;
        this.serviceType = serviceType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPrice() {
        return price;
    }

    public String getServiceType() {
        return serviceType;
    }
}
