/*
 * Builds rule-page links at class initialisation by appending fixed paths to
 * BaseConfig.BASE_URL_MASTER, and holds a company phone number string.
 */
package instime.respina24.Tools.Const;

import instime.respina24.Tools.BaseNetwork.BaseConfig;

public class RespinaConst {

    public static final String RULE_LINK_ALL = BaseConfig.BASE_URL_MASTER + "pages/rules/";
    public static final String RULE_LINK_FLIGHT_DOMESTIC = BaseConfig.BASE_URL_MASTER + "rules/";
    public static final String RULE_LINK_FLIGHT_INTERNATIONAL = BaseConfig.BASE_URL_MASTER + "rules/international/";
    /**
     * Uses the same path as the international flight link, and RULE_LINK_TOUR reuses the general
     * rules page, so editing one path changes more than one link.
     */
    public static final String RULE_LINK_TRAIN_INTERNATIONAL = BaseConfig.BASE_URL_MASTER + "rules/international/";
    public static final String RULE_LINK_TRAIN = BaseConfig.BASE_URL_MASTER + "rules/train/#/";
    public static final String RULE_LINK_BUS = BaseConfig.BASE_URL_MASTER + "rules/bus/#/";
    public static final String RULE_LINK_HOTEL = BaseConfig.BASE_URL_MASTER + "rules/hotel/#/";
    public static final String RULE_LINK_TOUR = RULE_LINK_ALL;

    public static final String PHONE_NUMBER_COMPANY = "05100000";
}
