package instime.respina24.Tools.BaseNetwork;

/**
 * Server addresses; each ends in "/" and callers append paths to it. The first is a setting: the
 * system property "travel.server" (this machine by default). The saved config's url replaces
 * BASE_URL_MASTER and BASE_URL_MASTER_HTTPS at run time; the others are taken from the setting
 * when the class loads.
 */
public class BaseConfig {

    public static String BASE_URL_MASTER = System.getProperty("travel.server", "http://127.0.0.1:8080/");

    public static String BASE_URL_MASTER_HTTPS = BASE_URL_MASTER;

    public static String BASE_URL = BASE_URL_MASTER;

    /**
     * A folder under BASE_URL_MASTER: callers write BASE_URL_MASTER + this + code + ".png".
     */
    public static String FOLDER_IMAGE_INTERNATIONAL_URL = "images/airlines/";

    /**
     * A full address: callers write this + owner + ".png".
     */
    public static String FOLDER_IMAGE_TRAIN_URL = BASE_URL_MASTER + "images/train/";
}
