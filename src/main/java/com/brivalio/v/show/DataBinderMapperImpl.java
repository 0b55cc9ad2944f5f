/*
 * Resolves Android layout resources to their data binding classes and back again. A static
 * SparseIntArray turns each R.layout id into a local number from 1 to 80. getDataBinder reads that
 * number, requires the root view to carry a tag, and picks one of two switch methods by (number −
 * 1) / 50; that method builds the binding only when the tag equals the layout's one expected
 * string, and throws otherwise. getLayoutId goes the other way, from a tag string to an R.layout
 * id, through a HashMap, and convertBrIdToString turns a BR property id into its name. The layout
 * id table, the two switches and the tag map must list the same layouts under the same numbers and
 * tags.
 */
package com.brivalio.v.show;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.databinding.ActivityLoginBindingImpl;
import com.brivalio.v.show.databinding.AddMoneyAnimBindingImpl;
import com.brivalio.v.show.databinding.ChatLeftAdViewBindingImpl;
import com.brivalio.v.show.databinding.DialogDramaCircleRedBindingImpl;
import com.brivalio.v.show.databinding.DialogDramaUnlockIaaBindingImpl;
import com.brivalio.v.show.databinding.DialogEnvelopeRewardResultBindingImpl;
import com.brivalio.v.show.databinding.DialogEnvelopeWithdrawFailBindingImpl;
import com.brivalio.v.show.databinding.DialogExpBindingImpl;
import com.brivalio.v.show.databinding.DialogLevelExpBindingImpl;
import com.brivalio.v.show.databinding.DialogLevelExpProgressBindingImpl;
import com.brivalio.v.show.databinding.DialogLevelHintBindingImpl;
import com.brivalio.v.show.databinding.DialogLevelUpBindingImpl;
import com.brivalio.v.show.databinding.DialogLevelUpgradeAccBindingImpl;
import com.brivalio.v.show.databinding.DialogLevelWxNineLotteryBindingImpl;
import com.brivalio.v.show.databinding.DialogLoginBindingImpl;
import com.brivalio.v.show.databinding.DialogMakePaymentBindingImpl;
import com.brivalio.v.show.databinding.DialogNewDramaUnlockBindingImpl;
import com.brivalio.v.show.databinding.DialogNewNewerSignInBindingImpl;
import com.brivalio.v.show.databinding.DialogNineLotteryExpBindingImpl;
import com.brivalio.v.show.databinding.DialogNineLotteryResultBindingImpl;
import com.brivalio.v.show.databinding.DialogPartWithdrawBindingImpl;
import com.brivalio.v.show.databinding.DialogRedCouponResultBindingImpl;
import com.brivalio.v.show.databinding.DialogTargetWithdrawBindingImpl;
import com.brivalio.v.show.databinding.DialogUnlockSuccessBindingImpl;
import com.brivalio.v.show.databinding.DialogUserSignInBalanceBindingImpl;
import com.brivalio.v.show.databinding.DialogVipPayCancelBindingImpl;
import com.brivalio.v.show.databinding.DialogWithdrawFailBindingImpl;
import com.brivalio.v.show.databinding.DialogWithdrawSuccessBindingImpl;
import com.brivalio.v.show.databinding.DialogWithdrawUnLoginBindingImpl;
import com.brivalio.v.show.databinding.DramaDetailBottomBindingImpl;
import com.brivalio.v.show.databinding.FragmentAboutUsBindingImpl;
import com.brivalio.v.show.databinding.FragmentClockInBindingImpl;
import com.brivalio.v.show.databinding.FragmentCsjdramaVideoBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpClassifyDramaListBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaHistoryBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaSearchBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaVideo2BindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaVideoBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaDetailCsjBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaSearchContentBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaSearchEmptyBindingImpl;
import com.brivalio.v.show.databinding.FragmentDrawVideoBindingImpl;
import com.brivalio.v.show.databinding.FragmentGoldCoinBindingImpl;
import com.brivalio.v.show.databinding.FragmentMineBindingImpl;
import com.brivalio.v.show.databinding.FragmentNewsTypeListBindingImpl;
import com.brivalio.v.show.databinding.FragmentNineLotteryBindingImpl;
import com.brivalio.v.show.databinding.FragmentOneworldBindingImpl;
import com.brivalio.v.show.databinding.FragmentPermissionSettingBindingImpl;
import com.brivalio.v.show.databinding.FragmentRedPaperBindingImpl;
import com.brivalio.v.show.databinding.FragmentRedPaperDialogBindingImpl;
import com.brivalio.v.show.databinding.FragmentSettingBindingImpl;
import com.brivalio.v.show.databinding.FragmentSmsVerificationBindingImpl;
import com.brivalio.v.show.databinding.FragmentTestBindingImpl;
import com.brivalio.v.show.databinding.FragmentTestCpBindingImpl;
import com.brivalio.v.show.databinding.FragmentTestIaaBindingImpl;
import com.brivalio.v.show.databinding.FragmentToolDrawVideoBindingImpl;
import com.brivalio.v.show.databinding.FragmentToolMainBindingImpl;
import com.brivalio.v.show.databinding.FragmentToolSettingBindingImpl;
import com.brivalio.v.show.databinding.FragmentToolUserBindingImpl;
import com.brivalio.v.show.databinding.FragmentUsercenterBindingImpl;
import com.brivalio.v.show.databinding.FragmentUsersettingBindingImpl;
import com.brivalio.v.show.databinding.FragmentWebMakeMoneyBindingImpl;
import com.brivalio.v.show.databinding.FragmentWithdrawBindingImpl;
import com.brivalio.v.show.databinding.FragmentWithdrawDepositBindingImpl;
import com.brivalio.v.show.databinding.FragmentWithdrawalRecordBindingImpl;
import com.brivalio.v.show.databinding.ItemClassifyDpdramaBindingImpl;
import com.brivalio.v.show.databinding.ItemMineBindingImpl;
import com.brivalio.v.show.databinding.ItemNewerSignInBindingImpl;
import com.brivalio.v.show.databinding.ItemNineLotteryGridBindingImpl;
import com.brivalio.v.show.databinding.ItemWithdrawBindingImpl;
import com.brivalio.v.show.databinding.LayoutCsjdramaHeaderBindingImpl;
import com.brivalio.v.show.databinding.LayoutDramaToastCenterBindingImpl;
import com.brivalio.v.show.databinding.LayoutHomeWithdrawLevelBarBindingImpl;
import com.brivalio.v.show.databinding.LayoutMkggToastCenterBindingImpl;
import com.brivalio.v.show.databinding.MediaLayoutQuizBindingImpl;
import com.brivalio.v.show.databinding.ToastExpRewardBindingImpl;
import com.brivalio.v.show.databinding.ToolFragmentQuizBindingImpl;
import com.brivalio.v.show.databinding.TopGoldYbBindingImpl;
import com.brivalio.v.show.databinding.ViewKsDramaBannerBindingImpl;
import com.brivalio.v.show.databinding.ViewRedpaperOrExpAnimContinerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every lookup reads static tables that are filled once during class
 * initialisation, so any instance behaves like any other, and the overridden methods can be called
 * in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
/**
 * The local numbers for the 80 layouts run from 1 to 80 without gaps and follow the alphabetical
 * order of the layout file names. Zero is never used, because SparseIntArray.get returns 0 for a
 * missing key and getDataBinder reads 0 as a layout this class does not map. The number also picks
 * the switch: 1 to 50 go to createBindingGroupOne, and 51 to 80 go to createBindingGroupTwo.
 */
private static final int LAYOUT_ACTIVITYLOGIN = 1;

/**
 * A full trace for this constant: R.layout.add_money_anim looks up to 2, and (2 − 1) / 50 is 0.
 * createBindingGroupOne therefore handles it, and it accepts only the tag layout/add_money_anim_0.
 */
private static final int LAYOUT_ADDMONEYANIM = 2;

private static final int LAYOUT_CHATLEFTADVIEW = 3;

private static final int LAYOUT_DIALOGDRAMACIRCLERED = 4;

private static final int LAYOUT_DIALOGDRAMAUNLOCKIAA = 5;

private static final int LAYOUT_DIALOGENVELOPEREWARDRESULT = 6;

private static final int LAYOUT_DIALOGENVELOPEWITHDRAWFAIL = 7;

private static final int LAYOUT_DIALOGEXP = 8;

private static final int LAYOUT_DIALOGLEVELEXP = 9;

/**
 * A constant's name is its layout file name with the underscores removed and upper-cased, so
 * dialog_level_exp_progress becomes DIALOGLEVELEXPPROGRESS. Two file names that differed only in
 * their underscores would produce the same field name, and Java rejects a duplicate field.
 */
private static final int LAYOUT_DIALOGLEVELEXPPROGRESS = 10;

private static final int LAYOUT_DIALOGLEVELHINT = 11;

private static final int LAYOUT_DIALOGLEVELUP = 12;

private static final int LAYOUT_DIALOGLEVELUPGRADEACC = 13;

private static final int LAYOUT_DIALOGLEVELWXNINELOTTERY = 14;

private static final int LAYOUT_DIALOGLOGIN = 15;

private static final int LAYOUT_DIALOGMAKEPAYMENT = 16;

private static final int LAYOUT_DIALOGNEWDRAMAUNLOCK = 17;

private static final int LAYOUT_DIALOGNEWNEWERSIGNIN = 18;

private static final int LAYOUT_DIALOGNINELOTTERYEXP = 19;

private static final int LAYOUT_DIALOGNINELOTTERYRESULT = 20;

private static final int LAYOUT_DIALOGPARTWITHDRAW = 21;

private static final int LAYOUT_DIALOGREDCOUPONRESULT = 22;

private static final int LAYOUT_DIALOGTARGETWITHDRAW = 23;

private static final int LAYOUT_DIALOGUNLOCKSUCCESS = 24;

private static final int LAYOUT_DIALOGUSERSIGNINBALANCE = 25;

private static final int LAYOUT_DIALOGVIPPAYCANCEL = 26;

private static final int LAYOUT_DIALOGWITHDRAWFAIL = 27;

private static final int LAYOUT_DIALOGWITHDRAWSUCCESS = 28;

private static final int LAYOUT_DIALOGWITHDRAWUNLOGIN = 29;

private static final int LAYOUT_DRAMADETAILBOTTOM = 30;

/**
 * The fragment_ layouts start at 31. The group boundary at 50 takes no account of name prefixes,
 * so these layouts are split between createBindingGroupOne (31 to 50) and createBindingGroupTwo
 * (51 to 65).
 */
private static final int LAYOUT_FRAGMENTABOUTUS = 31;

private static final int LAYOUT_FRAGMENTCLOCKIN = 32;

private static final int LAYOUT_FRAGMENTCSJDRAMAVIDEO = 33;

private static final int LAYOUT_FRAGMENTDPCLASSIFYDRAMALIST = 34;

private static final int LAYOUT_FRAGMENTDPDRAMAHISTORY = 35;

private static final int LAYOUT_FRAGMENTDPDRAMASEARCH = 36;

private static final int LAYOUT_FRAGMENTDPDRAMAVIDEO = 37;

/**
 * fragment_dpdrama_video2 sorts straight after fragment_dpdrama_video, which is why 37 and 38 are
 * neighbours. They are still separate layouts, with separate tags and separate binding classes.
 */
private static final int LAYOUT_FRAGMENTDPDRAMAVIDEO2 = 38;

private static final int LAYOUT_FRAGMENTDRAMADETAILCSJ = 39;

private static final int LAYOUT_FRAGMENTDRAMASEARCHCONTENT = 40;

private static final int LAYOUT_FRAGMENTDRAMASEARCHEMPTY = 41;

private static final int LAYOUT_FRAGMENTDRAWVIDEO = 42;

private static final int LAYOUT_FRAGMENTGOLDCOIN = 43;

private static final int LAYOUT_FRAGMENTMINE = 44;

private static final int LAYOUT_FRAGMENTNEWSTYPELIST = 45;

private static final int LAYOUT_FRAGMENTNINELOTTERY = 46;

private static final int LAYOUT_FRAGMENTONEWORLD = 47;

private static final int LAYOUT_FRAGMENTPERMISSIONSETTING = 48;

private static final int LAYOUT_FRAGMENTREDPAPER = 49;

/**
 * 50 is the last number in the first group, because (50 − 1) / 50 = 0. fragment_red_paper_dialog
 * is therefore built by createBindingGroupOne. If the number moved above 50 while its case stayed
 * where it is, getDataBinder would reach createBindingGroupTwo, find no case and return null.
 */
private static final int LAYOUT_FRAGMENTREDPAPERDIALOG = 50;

/**
 * 51 opens the second group, because (51 − 1) / 50 = 1. Every constant from here to 80 must have
 * its case in createBindingGroupTwo.
 */
private static final int LAYOUT_FRAGMENTSETTING = 51;

private static final int LAYOUT_FRAGMENTSMSVERIFICATION = 52;

private static final int LAYOUT_FRAGMENTTEST = 53;

private static final int LAYOUT_FRAGMENTTESTCP = 54;

private static final int LAYOUT_FRAGMENTTESTIAA = 55;

private static final int LAYOUT_FRAGMENTTOOLDRAWVIDEO = 56;

private static final int LAYOUT_FRAGMENTTOOLMAIN = 57;

private static final int LAYOUT_FRAGMENTTOOLSETTING = 58;

private static final int LAYOUT_FRAGMENTTOOLUSER = 59;

private static final int LAYOUT_FRAGMENTUSERCENTER = 60;

private static final int LAYOUT_FRAGMENTUSERSETTING = 61;

private static final int LAYOUT_FRAGMENTWEBMAKEMONEY = 62;

private static final int LAYOUT_FRAGMENTWITHDRAW = 63;

private static final int LAYOUT_FRAGMENTWITHDRAWDEPOSIT = 64;

/**
 * fragment_withdraw_deposit (64) sorts before fragment_withdrawal_record (65) because the
 * underscore character comes before the letter a.
 */
private static final int LAYOUT_FRAGMENTWITHDRAWALRECORD = 65;

private static final int LAYOUT_ITEMCLASSIFYDPDRAMA = 66;

private static final int LAYOUT_ITEMMINE = 67;

private static final int LAYOUT_ITEMNEWERSIGNIN = 68;

private static final int LAYOUT_ITEMNINELOTTERYGRID = 69;

private static final int LAYOUT_ITEMWITHDRAW = 70;

private static final int LAYOUT_LAYOUTCSJDRAMAHEADER = 71;

private static final int LAYOUT_LAYOUTDRAMATOASTCENTER = 72;

private static final int LAYOUT_LAYOUTHOMEWITHDRAWLEVELBAR = 73;

private static final int LAYOUT_LAYOUTMKGGTOASTCENTER = 74;

private static final int LAYOUT_MEDIALAYOUTQUIZ = 75;

private static final int LAYOUT_TOASTEXPREWARD = 76;

private static final int LAYOUT_TOOLFRAGMENTQUIZ = 77;

private static final int LAYOUT_TOPGOLDYB = 78;

private static final int LAYOUT_VIEWKSDRAMABANNER = 79;

/**
 * 80 is the highest number and equals the capacity given to both INTERNAL_LAYOUT_ID_LOOKUP and
 * InnerLayoutIdLookup. (80 − 1) / 50 = 1, so the second group holds 51 to 80, which is 30 layouts.
 * A number of 101 or more would give methodIndex 2, which getDataBinder has no branch for, so that
 * layout would get null.
 */
private static final int LAYOUT_VIEWREDPAPEROREXPANIMCONTINER = 80;

  /**
   * Maps app R.layout ids to the local numbers above. A capacity of 80 matches the 80 puts in the
   * static block below, so the array is not enlarged while it fills. A missing key reads back as
   * 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(80);

  static {
    // Runs once, during class initialisation, before any getDataBinder call can read the table.
    // Each R.layout id is put once. A layout left out here makes getDataBinder return null for it
    // even when its switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_money_anim, LAYOUT_ADDMONEYANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_left_ad_view, LAYOUT_CHATLEFTADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_drama_circle_red, LAYOUT_DIALOGDRAMACIRCLERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_drama_unlock_iaa, LAYOUT_DIALOGDRAMAUNLOCKIAA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_envelope_reward_result, LAYOUT_DIALOGENVELOPEREWARDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_envelope_withdraw_fail, LAYOUT_DIALOGENVELOPEWITHDRAWFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exp, LAYOUT_DIALOGEXP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_level_exp, LAYOUT_DIALOGLEVELEXP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_level_exp_progress, LAYOUT_DIALOGLEVELEXPPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_level_hint, LAYOUT_DIALOGLEVELHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_level_up, LAYOUT_DIALOGLEVELUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_level_upgrade_acc, LAYOUT_DIALOGLEVELUPGRADEACC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_level_wx_nine_lottery, LAYOUT_DIALOGLEVELWXNINELOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_make_payment, LAYOUT_DIALOGMAKEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_drama_unlock, LAYOUT_DIALOGNEWDRAMAUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_newer_sign_in, LAYOUT_DIALOGNEWNEWERSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nine_lottery_exp, LAYOUT_DIALOGNINELOTTERYEXP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nine_lottery_result, LAYOUT_DIALOGNINELOTTERYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_part_withdraw, LAYOUT_DIALOGPARTWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_coupon_result, LAYOUT_DIALOGREDCOUPONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_target_withdraw, LAYOUT_DIALOGTARGETWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_success, LAYOUT_DIALOGUNLOCKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_sign_in_balance, LAYOUT_DIALOGUSERSIGNINBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_pay_cancel, LAYOUT_DIALOGVIPPAYCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_fail, LAYOUT_DIALOGWITHDRAWFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_success, LAYOUT_DIALOGWITHDRAWSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_un_login, LAYOUT_DIALOGWITHDRAWUNLOGIN);
    // Each put pairs a resource id with the constant of the same name. If a resource id were
    // paired with another layout's constant, its view would reach that layout's case, fail the tag
    // comparison and throw IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_detail_bottom, LAYOUT_DRAMADETAILBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clock_in, LAYOUT_FRAGMENTCLOCKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_csjdrama_video, LAYOUT_FRAGMENTCSJDRAMAVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dp_classify_drama_list, LAYOUT_FRAGMENTDPCLASSIFYDRAMALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dpdrama_history, LAYOUT_FRAGMENTDPDRAMAHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dpdrama_search, LAYOUT_FRAGMENTDPDRAMASEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dpdrama_video, LAYOUT_FRAGMENTDPDRAMAVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dpdrama_video2, LAYOUT_FRAGMENTDPDRAMAVIDEO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_detail_csj, LAYOUT_FRAGMENTDRAMADETAILCSJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_search_content, LAYOUT_FRAGMENTDRAMASEARCHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_search_empty, LAYOUT_FRAGMENTDRAMASEARCHEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_draw_video, LAYOUT_FRAGMENTDRAWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gold_coin, LAYOUT_FRAGMENTGOLDCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_type_list, LAYOUT_FRAGMENTNEWSTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nine_lottery, LAYOUT_FRAGMENTNINELOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_oneworld, LAYOUT_FRAGMENTONEWORLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_setting, LAYOUT_FRAGMENTPERMISSIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_red_paper, LAYOUT_FRAGMENTREDPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_red_paper_dialog, LAYOUT_FRAGMENTREDPAPERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sms_verification, LAYOUT_FRAGMENTSMSVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_cp, LAYOUT_FRAGMENTTESTCP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_iaa, LAYOUT_FRAGMENTTESTIAA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_draw_video, LAYOUT_FRAGMENTTOOLDRAWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_main, LAYOUT_FRAGMENTTOOLMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_setting, LAYOUT_FRAGMENTTOOLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_user, LAYOUT_FRAGMENTTOOLUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_usercenter, LAYOUT_FRAGMENTUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_usersetting, LAYOUT_FRAGMENTUSERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_make_money, LAYOUT_FRAGMENTWEBMAKEMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw_deposit, LAYOUT_FRAGMENTWITHDRAWDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdrawal_record, LAYOUT_FRAGMENTWITHDRAWALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_classify_dpdrama, LAYOUT_ITEMCLASSIFYDPDRAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine, LAYOUT_ITEMMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_newer_sign_in, LAYOUT_ITEMNEWERSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nine_lottery_grid, LAYOUT_ITEMNINELOTTERYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_withdraw, LAYOUT_ITEMWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_csjdrama_header, LAYOUT_LAYOUTCSJDRAMAHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drama_toast_center, LAYOUT_LAYOUTDRAMATOASTCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_withdraw_level_bar, LAYOUT_LAYOUTHOMEWITHDRAWLEVELBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mkgg_toast_center, LAYOUT_LAYOUTMKGGTOASTCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_layout_quiz, LAYOUT_MEDIALAYOUTQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_exp_reward, LAYOUT_TOASTEXPREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_quiz, LAYOUT_TOOLFRAGMENTQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_gold_yb, LAYOUT_TOPGOLDYB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ks_drama_banner, LAYOUT_VIEWKSDRAMABANNER);
    // The last put. Keys are resource values, so the order of the puts makes no difference to
    // lookups; what matters is that each layout is present exactly once, since a second put for
    // the same id would overwrite the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_redpaper_or_exp_anim_continer, LAYOUT_VIEWREDPAPEROREXPANIMCONTINER);
  }

  /**
   * Returns a new list on every call, holding new mapper instances from ten other modules, which
   * matches the initial capacity of 10. The data binding framework consults these mappers for
   * layout ids that INTERNAL_LAYOUT_ID_LOOKUP lacks. This is why getDataBinder returns null for an
   * unknown id instead of throwing.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.withdraw.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.ralrolio.common_business.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.setting.DataBinderMapperImpl());
    result.add(new com.garrilix.statistics.DataBinderMapperImpl());
    result.add(new com.brivalio.pay.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single inflated root view. The path is: R.layout id to local number,
   * a null check on the tag, group selection, and then the switch case that compares the tag
   * string and constructs the binding. For example, R.layout.fragment_mine gives 44, (44 − 1) / 50
   * = 0, and createBindingGroupOne returns a new FragmentMineBindingImpl when the tag is
   * layout/fragment_mine_0.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id reads back as 0, the SparseIntArray default.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this class. A 0 skips straight to the null return, so
    // another mapper can answer for that layout.
    if(localizedLayoutId > 0) {
      // The tag is read before the group is chosen. A known layout whose root view has no tag
      // therefore fails here with a RuntimeException. A tag that is present but wrong fails later,
      // with the IllegalArgumentException thrown by the switch methods.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50, one creator method per group
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Because numbers stop at 80, methodIndex is only ever 0 or 1; 80 gives (80 − 1) / 50 = 1.
      // Any larger index would pass both checks by and end in the null return.
      if(methodIndex == 0) {
        return createBindingGroupOne(component, view, localizedLayoutId, tag);
      }
      if(methodIndex == 1) {
        return createBindingGroupTwo(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an id this class does not map, and for any methodIndex other than 0 or 1.
    return null;
  }

  /**
   * The multi-root overload. A null or empty array returns null before any lookup. For a layout
   * this class maps, the first view's tag must be non-null, or a RuntimeException is thrown. Every
   * other path ends in null, so this overload never constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      // Because this return comes before the lookup, a known layout id with no views gives null
      // rather than the tag exception.
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root-view tag into its R.layout id, the reverse of the check made in the switch
   * methods. A null tag returns 0 before the map is touched, and a tag missing from the map also
   * returns 0, so callers get 0 for "not found" in both cases. For example, layout/item_withdraw_0
   * returns R.layout.item_withdraw.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys here is what initialises that nested class and
    // fills its map, so the map is built only once a non-null tag arrives.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer values. Checking for null before unboxing avoids a
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id, such as 21 for vm or 0 for _all. An id outside 0 to 22
   * returns null, because SparseArray.get gives null for a missing key. The first call initialises
   * InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds bindings for local numbers 1 to 50. Each case accepts exactly one tag string: layout/,
   * then the file name, then _0. When the root view's tag differs, the case throws
   * IllegalArgumentException carrying the received tag, so a view inflated from another layout
   * cannot be bound by mistake. The string literal is the receiver of equals, so a tag that is not
   * a String compares false and leads to the exception, not a cast error.
   */
  private ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view, int internalId, Object tag) {
    switch (internalId) {
      // Number 1. R.layout.activity_login maps here, and the binding is built from the component
      // and the root view, both passed through unchanged from getDataBinder.
      case LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        // The message names the layout and appends the received tag by string concatenation, which
        // calls the tag's toString. The tag cannot be null here, because getDataBinder has already
        // thrown for a null tag.
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case LAYOUT_ADDMONEYANIM: {
        if ("layout/add_money_anim_0".equals(tag)) {
          return new AddMoneyAnimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_money_anim is invalid. Received: " + tag);
      }
      case LAYOUT_CHATLEFTADVIEW: {
        if ("layout/chat_left_ad_view_0".equals(tag)) {
          return new ChatLeftAdViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_left_ad_view is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDRAMACIRCLERED: {
        if ("layout/dialog_drama_circle_red_0".equals(tag)) {
          return new DialogDramaCircleRedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_drama_circle_red is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDRAMAUNLOCKIAA: {
        if ("layout/dialog_drama_unlock_iaa_0".equals(tag)) {
          return new DialogDramaUnlockIaaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_drama_unlock_iaa is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGENVELOPEREWARDRESULT: {
        if ("layout/dialog_envelope_reward_result_0".equals(tag)) {
          return new DialogEnvelopeRewardResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_envelope_reward_result is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGENVELOPEWITHDRAWFAIL: {
        if ("layout/dialog_envelope_withdraw_fail_0".equals(tag)) {
          return new DialogEnvelopeWithdrawFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_envelope_withdraw_fail is invalid. Received: " + tag);
      }
      // dialog_exp (8) and dialog_level_exp (9) are separate cases. equals compares the whole tag,
      // not a prefix or a part of it, so layout/dialog_level_exp_0 never satisfies this case.
      case LAYOUT_DIALOGEXP: {
        if ("layout/dialog_exp_0".equals(tag)) {
          return new DialogExpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exp is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGLEVELEXP: {
        if ("layout/dialog_level_exp_0".equals(tag)) {
          return new DialogLevelExpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_level_exp is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGLEVELEXPPROGRESS: {
        if ("layout/dialog_level_exp_progress_0".equals(tag)) {
          return new DialogLevelExpProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_level_exp_progress is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGLEVELHINT: {
        if ("layout/dialog_level_hint_0".equals(tag)) {
          return new DialogLevelHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_level_hint is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGLEVELUP: {
        if ("layout/dialog_level_up_0".equals(tag)) {
          return new DialogLevelUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_level_up is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGLEVELUPGRADEACC: {
        if ("layout/dialog_level_upgrade_acc_0".equals(tag)) {
          return new DialogLevelUpgradeAccBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_level_upgrade_acc is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGLEVELWXNINELOTTERY: {
        if ("layout/dialog_level_wx_nine_lottery_0".equals(tag)) {
          return new DialogLevelWxNineLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_level_wx_nine_lottery is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGLOGIN: {
        if ("layout/dialog_login_0".equals(tag)) {
          return new DialogLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGMAKEPAYMENT: {
        if ("layout/dialog_make_payment_0".equals(tag)) {
          return new DialogMakePaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_make_payment is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGNEWDRAMAUNLOCK: {
        if ("layout/dialog_new_drama_unlock_0".equals(tag)) {
          return new DialogNewDramaUnlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_drama_unlock is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGNEWNEWERSIGNIN: {
        if ("layout/dialog_new_newer_sign_in_0".equals(tag)) {
          return new DialogNewNewerSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_newer_sign_in is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGNINELOTTERYEXP: {
        if ("layout/dialog_nine_lottery_exp_0".equals(tag)) {
          return new DialogNineLotteryExpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_nine_lottery_exp is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGNINELOTTERYRESULT: {
        if ("layout/dialog_nine_lottery_result_0".equals(tag)) {
          return new DialogNineLotteryResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_nine_lottery_result is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPARTWITHDRAW: {
        if ("layout/dialog_part_withdraw_0".equals(tag)) {
          return new DialogPartWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_part_withdraw is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGREDCOUPONRESULT: {
        if ("layout/dialog_red_coupon_result_0".equals(tag)) {
          return new DialogRedCouponResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_coupon_result is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGTARGETWITHDRAW: {
        if ("layout/dialog_target_withdraw_0".equals(tag)) {
          return new DialogTargetWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_target_withdraw is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGUNLOCKSUCCESS: {
        if ("layout/dialog_unlock_success_0".equals(tag)) {
          return new DialogUnlockSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_success is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGUSERSIGNINBALANCE: {
        if ("layout/dialog_user_sign_in_balance_0".equals(tag)) {
          return new DialogUserSignInBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_sign_in_balance is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGVIPPAYCANCEL: {
        if ("layout/dialog_vip_pay_cancel_0".equals(tag)) {
          return new DialogVipPayCancelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_pay_cancel is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGWITHDRAWFAIL: {
        if ("layout/dialog_withdraw_fail_0".equals(tag)) {
          return new DialogWithdrawFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_withdraw_fail is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGWITHDRAWSUCCESS: {
        if ("layout/dialog_withdraw_success_0".equals(tag)) {
          return new DialogWithdrawSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_withdraw_success is invalid. Received: " + tag);
      }
      // The constant drops the underscores of un_login, but the tag keeps them. The comparison is
      // made against layout/dialog_withdraw_un_login_0, letter for letter.
      case LAYOUT_DIALOGWITHDRAWUNLOGIN: {
        if ("layout/dialog_withdraw_un_login_0".equals(tag)) {
          return new DialogWithdrawUnLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_withdraw_un_login is invalid. Received: " + tag);
      }
      case LAYOUT_DRAMADETAILBOTTOM: {
        if ("layout/drama_detail_bottom_0".equals(tag)) {
          return new DramaDetailBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_detail_bottom is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTABOUTUS: {
        if ("layout/fragment_about_us_0".equals(tag)) {
          return new FragmentAboutUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCLOCKIN: {
        if ("layout/fragment_clock_in_0".equals(tag)) {
          return new FragmentClockInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clock_in is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCSJDRAMAVIDEO: {
        if ("layout/fragment_csjdrama_video_0".equals(tag)) {
          return new FragmentCsjdramaVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_csjdrama_video is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDPCLASSIFYDRAMALIST: {
        if ("layout/fragment_dp_classify_drama_list_0".equals(tag)) {
          return new FragmentDpClassifyDramaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dp_classify_drama_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDPDRAMAHISTORY: {
        if ("layout/fragment_dpdrama_history_0".equals(tag)) {
          return new FragmentDpdramaHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dpdrama_history is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDPDRAMASEARCH: {
        if ("layout/fragment_dpdrama_search_0".equals(tag)) {
          return new FragmentDpdramaSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dpdrama_search is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDPDRAMAVIDEO: {
        if ("layout/fragment_dpdrama_video_0".equals(tag)) {
          return new FragmentDpdramaVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dpdrama_video is invalid. Received: " + tag);
      }
      // Separate from the case for number 37 above: the tag and the binding class both carry the
      // trailing 2, so a view from either layout builds only its own binding.
      case LAYOUT_FRAGMENTDPDRAMAVIDEO2: {
        if ("layout/fragment_dpdrama_video2_0".equals(tag)) {
          return new FragmentDpdramaVideo2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dpdrama_video2 is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDRAMADETAILCSJ: {
        if ("layout/fragment_drama_detail_csj_0".equals(tag)) {
          return new FragmentDramaDetailCsjBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drama_detail_csj is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDRAMASEARCHCONTENT: {
        if ("layout/fragment_drama_search_content_0".equals(tag)) {
          return new FragmentDramaSearchContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drama_search_content is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDRAMASEARCHEMPTY: {
        if ("layout/fragment_drama_search_empty_0".equals(tag)) {
          return new FragmentDramaSearchEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drama_search_empty is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDRAWVIDEO: {
        if ("layout/fragment_draw_video_0".equals(tag)) {
          return new FragmentDrawVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_draw_video is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTGOLDCOIN: {
        if ("layout/fragment_gold_coin_0".equals(tag)) {
          return new FragmentGoldCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gold_coin is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTNEWSTYPELIST: {
        if ("layout/fragment_news_type_list_0".equals(tag)) {
          return new FragmentNewsTypeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_type_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTNINELOTTERY: {
        if ("layout/fragment_nine_lottery_0".equals(tag)) {
          return new FragmentNineLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nine_lottery is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTONEWORLD: {
        if ("layout/fragment_oneworld_0".equals(tag)) {
          return new FragmentOneworldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oneworld is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPERMISSIONSETTING: {
        if ("layout/fragment_permission_setting_0".equals(tag)) {
          return new FragmentPermissionSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission_setting is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTREDPAPER: {
        if ("layout/fragment_red_paper_0".equals(tag)) {
          return new FragmentRedPaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_red_paper is invalid. Received: " + tag);
      }
      // Number 50, the highest value that getDataBinder sends to this method.
      case LAYOUT_FRAGMENTREDPAPERDIALOG: {
        if ("layout/fragment_red_paper_dialog_0".equals(tag)) {
          return new FragmentRedPaperDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_red_paper_dialog is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here. getDataBinder sends this method only 1 to 50,
    // and each of those has a case that either returns or throws.
    return null;
  }

  /**
   * Follows the same pattern as createBindingGroupOne, for local numbers 51 to 80, which is thirty
   * layouts. getDataBinder sends this method every number for which (number − 1) / 50 is 1.
   */
  private ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view, int internalId, Object tag) {
    switch (internalId) {
      // Number 51, the first of this group. R.layout.fragment_setting gives 51, (51 − 1) / 50 = 1,
      // and this case checks for layout/fragment_setting_0.
      case LAYOUT_FRAGMENTSETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSMSVERIFICATION: {
        if ("layout/fragment_sms_verification_0".equals(tag)) {
          return new FragmentSmsVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sms_verification is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTEST: {
        if ("layout/fragment_test_0".equals(tag)) {
          return new FragmentTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
      }
      // A wrong tag throws instead of returning null, so the exception reaches getDataBinder's
      // caller. Only a layout id that this class does not map produces null.
      case LAYOUT_FRAGMENTTESTCP: {
        if ("layout/fragment_test_cp_0".equals(tag)) {
          return new FragmentTestCpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_cp is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTESTIAA: {
        if ("layout/fragment_test_iaa_0".equals(tag)) {
          return new FragmentTestIaaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_iaa is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTOOLDRAWVIDEO: {
        if ("layout/fragment_tool_draw_video_0".equals(tag)) {
          return new FragmentToolDrawVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tool_draw_video is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTOOLMAIN: {
        if ("layout/fragment_tool_main_0".equals(tag)) {
          return new FragmentToolMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tool_main is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTOOLSETTING: {
        if ("layout/fragment_tool_setting_0".equals(tag)) {
          return new FragmentToolSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tool_setting is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTOOLUSER: {
        if ("layout/fragment_tool_user_0".equals(tag)) {
          return new FragmentToolUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tool_user is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTUSERCENTER: {
        if ("layout/fragment_usercenter_0".equals(tag)) {
          return new FragmentUsercenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usercenter is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTUSERSETTING: {
        if ("layout/fragment_usersetting_0".equals(tag)) {
          return new FragmentUsersettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usersetting is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTWEBMAKEMONEY: {
        if ("layout/fragment_web_make_money_0".equals(tag)) {
          return new FragmentWebMakeMoneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_make_money is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTWITHDRAW: {
        if ("layout/fragment_withdraw_0".equals(tag)) {
          return new FragmentWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTWITHDRAWDEPOSIT: {
        if ("layout/fragment_withdraw_deposit_0".equals(tag)) {
          return new FragmentWithdrawDepositBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdraw_deposit is invalid. Received: " + tag);
      }
      // fragment_withdraw, fragment_withdraw_deposit and fragment_withdrawal_record share a
      // prefix, but each case compares the full tag. A layout/fragment_withdraw_0 tag arriving at
      // number 65 therefore throws rather than building this binding.
      case LAYOUT_FRAGMENTWITHDRAWALRECORD: {
        if ("layout/fragment_withdrawal_record_0".equals(tag)) {
          return new FragmentWithdrawalRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdrawal_record is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCLASSIFYDPDRAMA: {
        if ("layout/item_classify_dpdrama_0".equals(tag)) {
          return new ItemClassifyDpdramaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_classify_dpdrama is invalid. Received: " + tag);
      }
      // item_mine (67) and fragment_mine (44) have similar names but sit in different groups: (67
      // − 1) / 50 = 1 and (44 − 1) / 50 = 0.
      case LAYOUT_ITEMMINE: {
        if ("layout/item_mine_0".equals(tag)) {
          return new ItemMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNEWERSIGNIN: {
        if ("layout/item_newer_sign_in_0".equals(tag)) {
          return new ItemNewerSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_newer_sign_in is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNINELOTTERYGRID: {
        if ("layout/item_nine_lottery_grid_0".equals(tag)) {
          return new ItemNineLotteryGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nine_lottery_grid is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMWITHDRAW: {
        if ("layout/item_withdraw_0".equals(tag)) {
          return new ItemWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_withdraw is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTCSJDRAMAHEADER: {
        if ("layout/layout_csjdrama_header_0".equals(tag)) {
          return new LayoutCsjdramaHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_csjdrama_header is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTDRAMATOASTCENTER: {
        if ("layout/layout_drama_toast_center_0".equals(tag)) {
          return new LayoutDramaToastCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_drama_toast_center is invalid. Received: " + tag);
      }
      // The constant repeats LAYOUT because the file name itself starts with layout_. The tag is
      // the leading layout/ followed by that full file name, giving
      // layout/layout_home_withdraw_level_bar_0.
      case LAYOUT_LAYOUTHOMEWITHDRAWLEVELBAR: {
        if ("layout/layout_home_withdraw_level_bar_0".equals(tag)) {
          return new LayoutHomeWithdrawLevelBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_withdraw_level_bar is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTMKGGTOASTCENTER: {
        if ("layout/layout_mkgg_toast_center_0".equals(tag)) {
          return new LayoutMkggToastCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mkgg_toast_center is invalid. Received: " + tag);
      }
      case LAYOUT_MEDIALAYOUTQUIZ: {
        if ("layout/media_layout_quiz_0".equals(tag)) {
          return new MediaLayoutQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for media_layout_quiz is invalid. Received: " + tag);
      }
      case LAYOUT_TOASTEXPREWARD: {
        if ("layout/toast_exp_reward_0".equals(tag)) {
          return new ToastExpRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toast_exp_reward is invalid. Received: " + tag);
      }
      case LAYOUT_TOOLFRAGMENTQUIZ: {
        if ("layout/tool_fragment_quiz_0".equals(tag)) {
          return new ToolFragmentQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tool_fragment_quiz is invalid. Received: " + tag);
      }
      case LAYOUT_TOPGOLDYB: {
        if ("layout/top_gold_yb_0".equals(tag)) {
          return new TopGoldYbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for top_gold_yb is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWKSDRAMABANNER: {
        if ("layout/view_ks_drama_banner_0".equals(tag)) {
          return new ViewKsDramaBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ks_drama_banner is invalid. Received: " + tag);
      }
      // Number 80, the highest, which equals the capacity 80 of both lookup tables.
      case LAYOUT_VIEWREDPAPEROREXPANIMCONTINER: {
        if ("layout/view_redpaper_or_exp_anim_continer_0".equals(tag)) {
          return new ViewRedpaperOrExpAnimContinerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_redpaper_or_exp_anim_continer is invalid. Received: " + tag);
      }
    }
    // Reached only for a number below 51 or above 80, and getDataBinder sends neither here.
    return null;
  }

  /**
   * Holds the table from BR id to property name: 23 entries for ids 0 to 22, which fills the
   * requested capacity exactly. As a static nested class it is initialised on the first access to
   * sKeys, which is the first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // Id 0 is _all. Ids 1 to 22 are the other names in alphabetical order; for instance, 12 is
      // mBtnType and 22 is withdrawWay.
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "ctrl");
      sKeys.put(5, "errorDes");
      sKeys.put(6, "errorDescription");
      sKeys.put(7, "exp");
      sKeys.put(8, "headUrl");
      sKeys.put(9, "isChecked");
      sKeys.put(10, "isTransparent");
      sKeys.put(11, "item");
      sKeys.put(12, "mBtnType");
      sKeys.put(13, "mController");
      // isTransparent (10) and mIsTransparent (14) are separate entries with separate ids, as are
      // controller (3) and mController (13), and seeVideo (19) and mSeeVideo (15). A lookup
      // returns exactly the string stored for its own id.
      sKeys.put(14, "mIsTransparent");
      sKeys.put(15, "mSeeVideo");
      sKeys.put(16, "mWatchVideo");
      sKeys.put(17, "red");
      sKeys.put(18, "resource");
      sKeys.put(19, "seeVideo");
      sKeys.put(20, "sm");
      sKeys.put(21, "vm");
      // 22 is the highest id, so convertBrIdToString(23), or any negative id, returns null.
      sKeys.put(22, "withdrawWay");
    }
  }

  /**
   * Maps each root-view tag string to its R.layout id, for getLayoutId. With a capacity of 80,
   * HashMap sizes its table to 128 buckets, with a resize threshold of 96 at the default load
   * factor of 0.75, so the 80 puts never cause a rehash. The class is initialised on the first
   * getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(80);

    static {
      // The keys are the same tag strings the switch cases compare against, and the values are the
      // same R.layout ids keyed in INTERNAL_LAYOUT_ID_LOOKUP. A layout must appear in all three
      // places to be both bindable and resolvable from its tag. A duplicate key here would replace
      // the earlier value without any error.
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/add_money_anim_0", R.layout.add_money_anim);
      sKeys.put("layout/chat_left_ad_view_0", R.layout.chat_left_ad_view);
      sKeys.put("layout/dialog_drama_circle_red_0", R.layout.dialog_drama_circle_red);
      sKeys.put("layout/dialog_drama_unlock_iaa_0", R.layout.dialog_drama_unlock_iaa);
      sKeys.put("layout/dialog_envelope_reward_result_0", R.layout.dialog_envelope_reward_result);
      sKeys.put("layout/dialog_envelope_withdraw_fail_0", R.layout.dialog_envelope_withdraw_fail);
      sKeys.put("layout/dialog_exp_0", R.layout.dialog_exp);
      sKeys.put("layout/dialog_level_exp_0", R.layout.dialog_level_exp);
      sKeys.put("layout/dialog_level_exp_progress_0", R.layout.dialog_level_exp_progress);
      sKeys.put("layout/dialog_level_hint_0", R.layout.dialog_level_hint);
      sKeys.put("layout/dialog_level_up_0", R.layout.dialog_level_up);
      sKeys.put("layout/dialog_level_upgrade_acc_0", R.layout.dialog_level_upgrade_acc);
      sKeys.put("layout/dialog_level_wx_nine_lottery_0", R.layout.dialog_level_wx_nine_lottery);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/dialog_make_payment_0", R.layout.dialog_make_payment);
      sKeys.put("layout/dialog_new_drama_unlock_0", R.layout.dialog_new_drama_unlock);
      sKeys.put("layout/dialog_new_newer_sign_in_0", R.layout.dialog_new_newer_sign_in);
      sKeys.put("layout/dialog_nine_lottery_exp_0", R.layout.dialog_nine_lottery_exp);
      sKeys.put("layout/dialog_nine_lottery_result_0", R.layout.dialog_nine_lottery_result);
      sKeys.put("layout/dialog_part_withdraw_0", R.layout.dialog_part_withdraw);
      sKeys.put("layout/dialog_red_coupon_result_0", R.layout.dialog_red_coupon_result);
      sKeys.put("layout/dialog_target_withdraw_0", R.layout.dialog_target_withdraw);
      sKeys.put("layout/dialog_unlock_success_0", R.layout.dialog_unlock_success);
      sKeys.put("layout/dialog_user_sign_in_balance_0", R.layout.dialog_user_sign_in_balance);
      sKeys.put("layout/dialog_vip_pay_cancel_0", R.layout.dialog_vip_pay_cancel);
      sKeys.put("layout/dialog_withdraw_fail_0", R.layout.dialog_withdraw_fail);
      sKeys.put("layout/dialog_withdraw_success_0", R.layout.dialog_withdraw_success);
      sKeys.put("layout/dialog_withdraw_un_login_0", R.layout.dialog_withdraw_un_login);
      sKeys.put("layout/drama_detail_bottom_0", R.layout.drama_detail_bottom);
      sKeys.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
      sKeys.put("layout/fragment_clock_in_0", R.layout.fragment_clock_in);
      sKeys.put("layout/fragment_csjdrama_video_0", R.layout.fragment_csjdrama_video);
      sKeys.put("layout/fragment_dp_classify_drama_list_0", R.layout.fragment_dp_classify_drama_list);
      sKeys.put("layout/fragment_dpdrama_history_0", R.layout.fragment_dpdrama_history);
      sKeys.put("layout/fragment_dpdrama_search_0", R.layout.fragment_dpdrama_search);
      sKeys.put("layout/fragment_dpdrama_video_0", R.layout.fragment_dpdrama_video);
      // layout/fragment_dpdrama_video_0 and layout/fragment_dpdrama_video2_0 are different keys.
      // HashMap matches on the whole string, so neither one hides the other.
      sKeys.put("layout/fragment_dpdrama_video2_0", R.layout.fragment_dpdrama_video2);
      sKeys.put("layout/fragment_drama_detail_csj_0", R.layout.fragment_drama_detail_csj);
      sKeys.put("layout/fragment_drama_search_content_0", R.layout.fragment_drama_search_content);
      sKeys.put("layout/fragment_drama_search_empty_0", R.layout.fragment_drama_search_empty);
      sKeys.put("layout/fragment_draw_video_0", R.layout.fragment_draw_video);
      sKeys.put("layout/fragment_gold_coin_0", R.layout.fragment_gold_coin);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_news_type_list_0", R.layout.fragment_news_type_list);
      sKeys.put("layout/fragment_nine_lottery_0", R.layout.fragment_nine_lottery);
      sKeys.put("layout/fragment_oneworld_0", R.layout.fragment_oneworld);
      sKeys.put("layout/fragment_permission_setting_0", R.layout.fragment_permission_setting);
      sKeys.put("layout/fragment_red_paper_0", R.layout.fragment_red_paper);
      sKeys.put("layout/fragment_red_paper_dialog_0", R.layout.fragment_red_paper_dialog);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_sms_verification_0", R.layout.fragment_sms_verification);
      sKeys.put("layout/fragment_test_0", R.layout.fragment_test);
      sKeys.put("layout/fragment_test_cp_0", R.layout.fragment_test_cp);
      sKeys.put("layout/fragment_test_iaa_0", R.layout.fragment_test_iaa);
      sKeys.put("layout/fragment_tool_draw_video_0", R.layout.fragment_tool_draw_video);
      sKeys.put("layout/fragment_tool_main_0", R.layout.fragment_tool_main);
      sKeys.put("layout/fragment_tool_setting_0", R.layout.fragment_tool_setting);
      sKeys.put("layout/fragment_tool_user_0", R.layout.fragment_tool_user);
      sKeys.put("layout/fragment_usercenter_0", R.layout.fragment_usercenter);
      sKeys.put("layout/fragment_usersetting_0", R.layout.fragment_usersetting);
      sKeys.put("layout/fragment_web_make_money_0", R.layout.fragment_web_make_money);
      sKeys.put("layout/fragment_withdraw_0", R.layout.fragment_withdraw);
      sKeys.put("layout/fragment_withdraw_deposit_0", R.layout.fragment_withdraw_deposit);
      sKeys.put("layout/fragment_withdrawal_record_0", R.layout.fragment_withdrawal_record);
      sKeys.put("layout/item_classify_dpdrama_0", R.layout.item_classify_dpdrama);
      sKeys.put("layout/item_mine_0", R.layout.item_mine);
      sKeys.put("layout/item_newer_sign_in_0", R.layout.item_newer_sign_in);
      sKeys.put("layout/item_nine_lottery_grid_0", R.layout.item_nine_lottery_grid);
      sKeys.put("layout/item_withdraw_0", R.layout.item_withdraw);
      sKeys.put("layout/layout_csjdrama_header_0", R.layout.layout_csjdrama_header);
      sKeys.put("layout/layout_drama_toast_center_0", R.layout.layout_drama_toast_center);
      sKeys.put("layout/layout_home_withdraw_level_bar_0", R.layout.layout_home_withdraw_level_bar);
      sKeys.put("layout/layout_mkgg_toast_center_0", R.layout.layout_mkgg_toast_center);
      sKeys.put("layout/media_layout_quiz_0", R.layout.media_layout_quiz);
      sKeys.put("layout/toast_exp_reward_0", R.layout.toast_exp_reward);
      sKeys.put("layout/tool_fragment_quiz_0", R.layout.tool_fragment_quiz);
      sKeys.put("layout/top_gold_yb_0", R.layout.top_gold_yb);
      sKeys.put("layout/view_ks_drama_banner_0", R.layout.view_ks_drama_banner);
      // The last of the 80 entries. getLayoutId returns
      // R.layout.view_redpaper_or_exp_anim_continer for this tag. A tag for this layout ending in
      // anything other than _0 returns 0, because no such key exists.
      sKeys.put("layout/view_redpaper_or_exp_anim_continer_0", R.layout.view_redpaper_or_exp_anim_continer);
    }
  }
}
