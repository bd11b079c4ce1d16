package vn.tellenix.distributionsales.model;

import java.util.ArrayList;
import java.util.List;

import vn.tellenix.distributionsales.optionapp.OptionApp;
import vn.tellenix.distributionsales.response.account.Account;
import vn.tellenix.distributionsales.response.account.Addresses;
import vn.tellenix.distributionsales.response.agent.Agent;
import vn.tellenix.distributionsales.response.productdetail.ProductDetail;

/**
 * Everything the app keeps about its user between runs: the session, the account, the chosen agent
 * and address, the cart, the language and the app options. It is stored as one Gson string in
 * SharedPreferences under "UserLocal"; a fresh instance (no-arg constructor) is the logged-out
 * state, so its defaults must be usable: language "1" (Vietnamese), an empty token and an empty
 * cart.
 */
public class UserLocal {

    /**
     * "0" is English, "1" is Vietnamese (see BaseActivity.getLocale). Must not be null.
     */
    public String language = "1";
    /**
     * The device identifier sent with POST devices.
     */
    public String deviceToken;
    /**
     * True once the onboarding banner has been shown after login.
     */
    public boolean loadedBanner;
    /**
     * The Authorization header value. Never null; "" when logged out.
     */
    private String tokenUser = "";
    private String deviceID;
    private boolean login;
    private String password;
    private Account account;
    private Addresses addressesSelect;
    /**
     * The agent the sales user is ordering for, or null.
     */
    private Agent agent;
    private OptionApp optionApp;
    /**
     * The cart lines. Never null.
     */
    private ArrayList<ProductDetail> myCart = new ArrayList<>();

    /**
     * Takes over the account's token (kept as it was when the account carries none, so the token
     * is never null), the account itself and its selected address.
     */
    public void update(Account account) {
        if (account == null) return;
        if (account.getToken() != null && !account.getToken().isEmpty()) {
            this.tokenUser = account.getToken();
        }
        this.account = account;
        this.addressesSelect = account.getAddressesSelect();
    }

    public Account getAccount() {
        return account;
    }

    /**
     * The account's administrator id, or null when no account is stored.
     */
    public Integer getAdministratorId() {
        return account != null ? account.getAdministratorId() : null;
    }

    /**
     * The area ids of the account. Always an ArrayList, empty when no account is stored.
     */
    public List<Integer> getLocalIds() {
        if (account == null || account.getLocalIds() == null) return new ArrayList<>();
        return account.getLocalIds();
    }

    public String getTokenUser() {
        return tokenUser;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Addresses getAddressesSelect() {
        return addressesSelect;
    }

    public void setAddressesSelect(Addresses addressesSelect) {
        this.addressesSelect = addressesSelect;
    }

    public Agent getAgent() {
        return agent;
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    public OptionApp getOptionApp() {
        return optionApp;
    }

    public void setOptionApp(OptionApp optionApp) {
        this.optionApp = optionApp;
    }

    public ArrayList<ProductDetail> getMyCart() {
        return myCart;
    }

    public void setMyCart(ArrayList<ProductDetail> myCart) {
        this.myCart = myCart;
    }

    public void setLoadedBanner(boolean loadedBanner) {
        this.loadedBanner = loadedBanner;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
