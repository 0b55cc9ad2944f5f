/*
 * Holds the red paper and yuanbao withdraw pages' data as Gson fills it. Result carries the
 * balances, daily counts and the two amount lists, and their entries share Item's money and
 * verification fields. The selection flag lives only in memory, so it neither comes from the JSON
 * nor goes into it. toString prints the rest as JSON through one shared Gson.
 */
package com.garrilix.common.model.videoshow;

import com.google.gson.Gson;

import java.util.ArrayList;

/** The red paper (gold) and yuanbao withdraw pages: balances, today's payouts left and the amounts. */
public class RedPaperModel {
    /**
     * One Gson serves every Item.toString call; a Gson instance can be reused across threads.
     */
    private static final Gson GSON = new Gson();

    public static class Result {
        /**
         * The defaults are set by the no-argument constructor that Gson uses. A response without
         * lList therefore keeps empty lists, and one without goldToYuan keeps "0".
         */
        public LList lList = new LList();
        public boolean isVerifyCaptcha;
        public String goldToYuan = "0";
        public long userGoldNum;
        public String glGuiZeUrl;
        public int tiXianTaDayNum;
        public boolean sjtxSwitch;
        public boolean sjtxToday;
        public int payNum1;
        public String userYbNum = "0";
        public String ybToYuan = "0";
        public String ybGuiZeUrl;
        public int payNum2;
        public String yzsm;

        public static class LList {
            public ArrayList<UserGold> userGoldList = new ArrayList<>();
            public ArrayList<UserYb> userYbList = new ArrayList<>();

            public static class UserGold extends Item {
                public String withdrawId = "";
                public String type = "";
                public boolean showMoney;
                public String explText = "";
                public int dayVideo;
                public int needVideo;
            }

            public static class UserYb extends Item {
                public long id;
            }
        }
    }

    /** An amount; it prints as its JSON (without the selection), so equal lists print alike. */
    public static class Item {
        public double money;
        public String captchaId = "";
        public String verifyMode = "";
        public int isVerifyPhone;
        /**
         * This is a Boolean object, so a missing isBig stays null, which differs from false.
         */
        public Boolean isBig;
        /**
         * Gson skips transient fields both ways: a freshly parsed item is always unselected, and
         * toString leaves the selection out.
         */
        private transient boolean select;

        public boolean isSelect() { return select; }

        public boolean getSelect() { return select; }

        public void setSelect(boolean select) { this.select = select; }

        @Override
        public String toString() { return GSON.toJson(this); }
    }
}
