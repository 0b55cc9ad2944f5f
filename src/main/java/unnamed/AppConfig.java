/*
 * The config is a plain data object: public fields, getters, a few setters, and three nested
 * classes whose instances are created with it. A config made with new starts with non-null nested
 * objects and zero or false values, while the String, Integer and Long fields start null. The
 * static yzsm is shared by every instance, so replacing the config object leaves it as it was.
 */
package unnamed;

/** The remote app config. The defaults stand until the network layer fills it in AppConfigHolder. */
public class AppConfig {
    /** Default text of the verification dialog (HTML). */
    public static String yzsm = "为了您的账户安全，请先完成安全验证";

    public String protocol_url;
    public String conceal_url;
    public int cpad_switch_gbdz;
    /**
     * This is an Integer, unlike the int fields, so it can be null and must be checked before it
     * is unboxed.
     */
    public Integer auto_jump_time;
    public int nuser_red_is_jili;
    /**
     * The private fields from here on can be read by other classes only through their getters, and
     * changed only where a setter exists.
     */
    private int login_page_checkbox_ischeck;
    private int ssp_cp_rate;
    private boolean is_show_wechat_sign_in;
    private boolean is_show_zfb_sign_in;
    private boolean is_rta_target;
    private boolean rta_is_tx;
    private boolean zfb_rta_switch;
    private boolean dialog_bottom_ad_switch;
    private boolean select_protocol_default;
    private boolean use_test_ad;
    private boolean app_open_screen_switch;
    /**
     * These are created eagerly, so a call chain such as getUserData().new_user_red.money works on
     * a default config.
     */
    private UserData userData = new UserData();
    private ShortPlayConfig short_play_config = new ShortPlayConfig();
    public AdCtrlConfig ad_ctrl_config = new AdCtrlConfig();

    public int getLogin_page_checkbox_ischeck() { return login_page_checkbox_ischeck; }
    public int getSsp_cp_rate() { return ssp_cp_rate; }
    public boolean isIs_show_wechat_sign_in() { return is_show_wechat_sign_in; }
    public void setIs_show_wechat_sign_in(boolean value) { is_show_wechat_sign_in = value; }
    public boolean isIs_show_zfb_sign_in() { return is_show_zfb_sign_in; }
    public void setIs_show_zfb_sign_in(boolean value) { is_show_zfb_sign_in = value; }
    public boolean isIs_rta_target() { return is_rta_target; }
    public boolean isRta_is_tx() { return rta_is_tx; }
    public void setRta_is_tx(boolean value) { rta_is_tx = value; }
    public boolean isZfb_rta_switch() { return zfb_rta_switch; }
    public boolean isDialog_bottom_ad_switch() { return dialog_bottom_ad_switch; }
    public boolean isSelect_protocol_default() { return select_protocol_default; }
    public boolean isUse_test_ad() { return use_test_ad; }
    public void setApp_open_screen_switch(boolean value) { app_open_screen_switch = value; }
    public UserData getUserData() { return userData; }
    public ShortPlayConfig getShort_play_config() { return short_play_config; }

    public static class UserData {
        public int isNew;
        public NewUserRed new_user_red = new NewUserRed();
        private boolean bind_wx;

        public boolean isBind_wx() { return bind_wx; }
        public void setBind_wx(boolean value) { bind_wx = value; }
    }

    public static class NewUserRed {
        public float money;
    }

    public static class ShortPlayConfig {
        public int is_member;
        public String open_vip_h5;
        public String open_vip_video_h5;
        public String vip_protocol_url;
        public String personal_center_url;
        public String newpeople_dramaId;
        /**
         * This is a Long, so it can be null, unlike newpeople_dramaId, which is a String.
         */
        public Long newpeople_csj_dramaId;

        public void setIs_member(int value) { is_member = value; }
    }

    public static class AdCtrlConfig {
        public boolean is_first_logintoday_cp;
    }
}
