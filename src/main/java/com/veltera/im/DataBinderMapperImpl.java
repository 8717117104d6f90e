/*
 * Maps this module's layouts to data binding classes, and property numbers to property names.
 * getDataBinder turns an R.layout value into a local number from 1 to 142 through
 * INTERNAL_LAYOUT_ID_LOOKUP, uses that number to pick one of three switch methods, and there
 * checks the root view's tag against the one string that layout expects before building its
 * BindingImpl. getLayoutId goes the other way, from a tag string back to the R.layout value,
 * through InnerLayoutIdLookup. Every table is filled once in a static initializer and only read
 * afterwards, so the tables and the switch cases must change together.
 */
package com.veltera.im;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.veltera.im.databinding.ActivityAboutUsLayoutBindingImpl;
import com.veltera.im.databinding.ActivityAccountInfoBindingImpl;
import com.veltera.im.databinding.ActivityAccountManagerBindingImpl;
import com.veltera.im.databinding.ActivityAccountUpdateBindingImpl;
import com.veltera.im.databinding.ActivityAddAccountBindingImpl;
import com.veltera.im.databinding.ActivityAddFriendLayoutBindingImpl;
import com.veltera.im.databinding.ActivityAddNewFriendLayoutBindingImpl;
import com.veltera.im.databinding.ActivityAddPhoneContactsBindingImpl;
import com.veltera.im.databinding.ActivityBlacklistLayoutBindingImpl;
import com.veltera.im.databinding.ActivityChatGroupInfoBindingImpl;
import com.veltera.im.databinding.ActivityChatGroupListLayoutBindingImpl;
import com.veltera.im.databinding.ActivityChatGroupManagerBindingImpl;
import com.veltera.im.databinding.ActivityChoiceFriendListBindingImpl;
import com.veltera.im.databinding.ActivityClipImageBindingImpl;
import com.veltera.im.databinding.ActivityComplaintsBindingImpl;
import com.veltera.im.databinding.ActivityCreateChatGroupBindingImpl;
import com.veltera.im.databinding.ActivityCreateGroupTypeBindingImpl;
import com.veltera.im.databinding.ActivityCustomEmotionBindingImpl;
import com.veltera.im.databinding.ActivityFamilytreeMembersBindingImpl;
import com.veltera.im.databinding.ActivityFriendChatSettingBindingImpl;
import com.veltera.im.databinding.ActivityFriendInfoSettingBindingImpl;
import com.veltera.im.databinding.ActivityGroupUserListBindingImpl;
import com.veltera.im.databinding.ActivityGroupVoiceVideoChoicefriendlistLayoutBindingImpl;
import com.veltera.im.databinding.ActivityHongBaoDetailsBindingImpl;
import com.veltera.im.databinding.ActivityImImageViewDetailsBindingImpl;
import com.veltera.im.databinding.ActivityImMediaBindingImpl;
import com.veltera.im.databinding.ActivityImNoticeBindingImpl;
import com.veltera.im.databinding.ActivityImRegisterForgotPasswordLayoutBindingImpl;
import com.veltera.im.databinding.ActivityImchatLayoutBindingImpl;
import com.veltera.im.databinding.ActivityInviteInfoBindingImpl;
import com.veltera.im.databinding.ActivityJoinGroupActicityBindingImpl;
import com.veltera.im.databinding.ActivityLoginLayoutBindingImpl;
import com.veltera.im.databinding.ActivityMainLayoutBindingImpl;
import com.veltera.im.databinding.ActivityMainMessageBindingImpl;
import com.veltera.im.databinding.ActivityMainMyBindingImpl;
import com.veltera.im.databinding.ActivityMapLocationBindingImpl;
import com.veltera.im.databinding.ActivityMapPositionBindingImpl;
import com.veltera.im.databinding.ActivityMyCollectionListLayoutBindingImpl;
import com.veltera.im.databinding.ActivityMyCollectionListLtemInfoBindingImpl;
import com.veltera.im.databinding.ActivityPayPassWordManagerLayoutBindingImpl;
import com.veltera.im.databinding.ActivityPersonalEditLayoutBindingImpl;
import com.veltera.im.databinding.ActivityPluginListBindingImpl;
import com.veltera.im.databinding.ActivityQrcodeLayoutBindingImpl;
import com.veltera.im.databinding.ActivitySendRedGroupLayoutBindingImpl;
import com.veltera.im.databinding.ActivitySendRedLayoutBindingImpl;
import com.veltera.im.databinding.ActivitySettingChatGroupaAnnounBindingImpl;
import com.veltera.im.databinding.ActivitySettingsLayoutBindingImpl;
import com.veltera.im.databinding.ActivityShareChatListBindingImpl;
import com.veltera.im.databinding.ActivityShareGroupListBindingImpl;
import com.veltera.im.databinding.ActivityShareUserListBindingImpl;
import com.veltera.im.databinding.ActivitySwitchAccountLayoutBindingImpl;
import com.veltera.im.databinding.ActivityTestMain2BindingImpl;
import com.veltera.im.databinding.ActivityTestMainBindingImpl;
import com.veltera.im.databinding.ActivityUpdatePhoneBindingImpl;
import com.veltera.im.databinding.ActivityUpdateUserLayoutBindingImpl;
import com.veltera.im.databinding.ActivityUserIconBindingImpl;
import com.veltera.im.databinding.ActivityUserInfoLayoutBindingImpl;
import com.veltera.im.databinding.ActivityVideoChatactivityBindingImpl;
import com.veltera.im.databinding.ActivityVideoGroupLayoutBindingImpl;
import com.veltera.im.databinding.ActivityVoicechatLayoutBindingImpl;
import com.veltera.im.databinding.ActivityWebChoiceFriendListBindingImpl;
import com.veltera.im.databinding.ActivityWebViewBindingImpl;
import com.veltera.im.databinding.ActivityWxUserRegisterBindingImpl;
import com.veltera.im.databinding.ActivityYahuMainBindingImpl;
import com.veltera.im.databinding.ChatBottomLayoutBindingImpl;
import com.veltera.im.databinding.ChatEdittextLayoutBindingImpl;
import com.veltera.im.databinding.ChatEdittextPanelLayoutBindingImpl;
import com.veltera.im.databinding.ChatTopBarLayoutBindingImpl;
import com.veltera.im.databinding.DialogSettingLayoutBindingImpl;
import com.veltera.im.databinding.FragmentChatFriendListBindingImpl;
import com.veltera.im.databinding.FragmentChatFriendsLayoutBindingImpl;
import com.veltera.im.databinding.FragmentChatGroupListBindingImpl;
import com.veltera.im.databinding.FragmentChatMessageLayoutBindingImpl;
import com.veltera.im.databinding.FragmentChatNewFriendBindingImpl;
import com.veltera.im.databinding.FragmentMainFamilyLayoutBindingImpl;
import com.veltera.im.databinding.FragmentMainFriendListLayoutBindingImpl;
import com.veltera.im.databinding.FragmentMainHomeLayoutBindingImpl;
import com.veltera.im.databinding.FragmentMainMessageLayoutBindingImpl;
import com.veltera.im.databinding.FragmentMainMyLayoutBindingImpl;
import com.veltera.im.databinding.FragmentMainReleaseLayoutBindingImpl;
import com.veltera.im.databinding.FragmentMainShoppingLayoutBindingImpl;
import com.veltera.im.databinding.FragmentPrivateFamilyFragementBindingImpl;
import com.veltera.im.databinding.FragmentPublicFamilyFragementBindingImpl;
import com.veltera.im.databinding.GiftContentLayoutBindingImpl;
import com.veltera.im.databinding.ImagDetailsPagerBindingImpl;
import com.veltera.im.databinding.ItemAccountManagerListBindingImpl;
import com.veltera.im.databinding.ItemAddFrirndListLayoutBindingImpl;
import com.veltera.im.databinding.ItemBlacklistListBindingImpl;
import com.veltera.im.databinding.ItemChatBottomEmotionLayoutBindingImpl;
import com.veltera.im.databinding.ItemChatBottomIocnLayoutBindingImpl;
import com.veltera.im.databinding.ItemChatGroupListBindingImpl;
import com.veltera.im.databinding.ItemChatGroupUserListBindingImpl;
import com.veltera.im.databinding.ItemChatListComeLayoutBindingImpl;
import com.veltera.im.databinding.ItemChatListNoticeLayoutBindingImpl;
import com.veltera.im.databinding.ItemChatListOwnLayoutBindingImpl;
import com.veltera.im.databinding.ItemChoiceFriendListBindingImpl;
import com.veltera.im.databinding.ItemContactListBindingImpl;
import com.veltera.im.databinding.ItemContactListHeaderBindingImpl;
import com.veltera.im.databinding.ItemCustomEmotionListBindingImpl;
import com.veltera.im.databinding.ItemFamilyMemberListBindingImpl;
import com.veltera.im.databinding.ItemHongbaoReceiveListBindingImpl;
import com.veltera.im.databinding.ItemInventroyBindingImpl;
import com.veltera.im.databinding.ItemMainFriendListLayoutBindingImpl;
import com.veltera.im.databinding.ItemMainMessageLayoutBindingImpl;
import com.veltera.im.databinding.ItemMyCollectionTypeListBindingImpl;
import com.veltera.im.databinding.ItemPhoneContactListBindingImpl;
import com.veltera.im.databinding.ItemPluginListBindingImpl;
import com.veltera.im.databinding.ItemSelectedFeiendListBindingImpl;
import com.veltera.im.databinding.ItemUserListBindingImpl;
import com.veltera.im.databinding.ItemVideoGroupLayoutBindingImpl;
import com.veltera.im.databinding.ItemVoiceChatLayoutBindingImpl;
import com.veltera.im.databinding.LayoutSendMessageBarBindingImpl;
import com.veltera.im.databinding.MergePanelContentBindingImpl;
import com.veltera.im.databinding.MessageAudioLayoutBindingImpl;
import com.veltera.im.databinding.MessageEmotionLayoutBindingImpl;
import com.veltera.im.databinding.MessageHongbaoLayoutBindingImpl;
import com.veltera.im.databinding.MessageImageLayoutBindingImpl;
import com.veltera.im.databinding.MessageLocationLayoutBindingImpl;
import com.veltera.im.databinding.MessageNameCardLayoutBindingImpl;
import com.veltera.im.databinding.MessagePluginLayoutBindingImpl;
import com.veltera.im.databinding.MessageTextLayoutBindingImpl;
import com.veltera.im.databinding.MessageVideoLayoutBindingImpl;
import com.veltera.im.databinding.PersonalTopBarLayoutBindingImpl;
import com.veltera.im.databinding.SubPanelContentBindingImpl;
import com.veltera.im.databinding.ViewChatImageMenuBindingImpl;
import com.veltera.im.databinding.ViewChatOnlongLayoutBindingImpl;
import com.veltera.im.databinding.ViewCollectionOnlongPopupBindingImpl;
import com.veltera.im.databinding.ViewForwardLayoutBindingImpl;
import com.veltera.im.databinding.ViewFriendCardLayoutBindingImpl;
import com.veltera.im.databinding.ViewGameLicensedLoginBindingImpl;
import com.veltera.im.databinding.ViewGameLoginBindingImpl;
import com.veltera.im.databinding.ViewImImageviewBindingImpl;
import com.veltera.im.databinding.ViewImSelecteImageviewBindingImpl;
import com.veltera.im.databinding.ViewItemLayoutBindingImpl;
import com.veltera.im.databinding.ViewJinianguanListItemBindingImpl;
import com.veltera.im.databinding.ViewMenuMainBindingImpl;
import com.veltera.im.databinding.ViewMessageListBindingImpl;
import com.veltera.im.databinding.ViewOpenHongbaoLayoutBindingImpl;
import com.veltera.im.databinding.ViewPageGalleryItemBindingImpl;
import com.veltera.im.databinding.ViewPaymentMethodSpinnerLayoutBindingImpl;
import com.veltera.im.databinding.ViewRedPayPasswordLayoutBindingImpl;
import com.veltera.im.databinding.ViewUserInfoMenuMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as this module's DataBinderMapper. Every public method overrides a library method and
 * reads only the static tables below, and the class has no instance fields, so each instance
 * behaves like any other. The layout side knows exactly 142 layouts. A layout id or tag outside
 * that set yields null or 0 rather than an exception. A known layout whose view has a missing or
 * mismatched tag throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it
    * lacks, and getDataBinder reads 0 as not one of these layouts. A real layout must therefore
    * never be given 0. From here the numbers run without gaps up to 142. That continuity is what
    * lets getDataBinder find the right switch method by plain integer division, with each block of
    * fifty consecutive numbers served by one method.
    */
   private static final int LAYOUT_ACTIVITYABOUTUSLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTINFO = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTMANAGER = 3;

  private static final int LAYOUT_ACTIVITYACCOUNTUPDATE = 4;

  private static final int LAYOUT_ACTIVITYADDACCOUNT = 5;

  private static final int LAYOUT_ACTIVITYADDFRIENDLAYOUT = 6;

  private static final int LAYOUT_ACTIVITYADDNEWFRIENDLAYOUT = 7;

  private static final int LAYOUT_ACTIVITYADDPHONECONTACTS = 8;

  private static final int LAYOUT_ACTIVITYBLACKLISTLAYOUT = 9;

  private static final int LAYOUT_ACTIVITYCHATGROUPINFO = 10;

  private static final int LAYOUT_ACTIVITYCHATGROUPLISTLAYOUT = 11;

  private static final int LAYOUT_ACTIVITYCHATGROUPMANAGER = 12;

  private static final int LAYOUT_ACTIVITYCHOICEFRIENDLIST = 13;

  private static final int LAYOUT_ACTIVITYCLIPIMAGE = 14;

  private static final int LAYOUT_ACTIVITYCOMPLAINTS = 15;

  private static final int LAYOUT_ACTIVITYCREATECHATGROUP = 16;

  private static final int LAYOUT_ACTIVITYCREATEGROUPTYPE = 17;

  private static final int LAYOUT_ACTIVITYCUSTOMEMOTION = 18;

  private static final int LAYOUT_ACTIVITYFAMILYTREEMEMBERS = 19;

  private static final int LAYOUT_ACTIVITYFRIENDCHATSETTING = 20;

  /**
   * activity_friend_chat_setting at 20 and activity_friend_info_setting at 21 are neighbours with
   * near-identical names. Each R.layout value must be put with its own constant. A crossed pair in
   * the static table would route each layout to the other's case, where the tag test would fail
   * and throw.
   */
  private static final int LAYOUT_ACTIVITYFRIENDINFOSETTING = 21;

  private static final int LAYOUT_ACTIVITYGROUPUSERLIST = 22;

  /**
   * This long layout name still gets its number only from its place in the sequence. Nothing about
   * a name's length or text affects which block or switch method handles it; only the number does,
   * through (number - 1) / 50.
   */
  private static final int LAYOUT_ACTIVITYGROUPVOICEVIDEOCHOICEFRIENDLISTLAYOUT = 23;

  private static final int LAYOUT_ACTIVITYHONGBAODETAILS = 24;

  private static final int LAYOUT_ACTIVITYIMIMAGEVIEWDETAILS = 25;

  private static final int LAYOUT_ACTIVITYIMMEDIA = 26;

  private static final int LAYOUT_ACTIVITYIMNOTICE = 27;

  private static final int LAYOUT_ACTIVITYIMREGISTERFORGOTPASSWORDLAYOUT = 28;

  private static final int LAYOUT_ACTIVITYIMCHATLAYOUT = 29;

  private static final int LAYOUT_ACTIVITYINVITEINFO = 30;

  private static final int LAYOUT_ACTIVITYJOINGROUPACTICITY = 31;

  private static final int LAYOUT_ACTIVITYLOGINLAYOUT = 32;

  private static final int LAYOUT_ACTIVITYMAINLAYOUT = 33;

  private static final int LAYOUT_ACTIVITYMAINMESSAGE = 34;

  private static final int LAYOUT_ACTIVITYMAINMY = 35;

  private static final int LAYOUT_ACTIVITYMAPLOCATION = 36;

  private static final int LAYOUT_ACTIVITYMAPPOSITION = 37;

  private static final int LAYOUT_ACTIVITYMYCOLLECTIONLISTLAYOUT = 38;

  private static final int LAYOUT_ACTIVITYMYCOLLECTIONLISTLTEMINFO = 39;

  private static final int LAYOUT_ACTIVITYPAYPASSWORDMANAGERLAYOUT = 40;

  private static final int LAYOUT_ACTIVITYPERSONALEDITLAYOUT = 41;

  private static final int LAYOUT_ACTIVITYPLUGINLIST = 42;

  private static final int LAYOUT_ACTIVITYQRCODELAYOUT = 43;

  private static final int LAYOUT_ACTIVITYSENDREDGROUPLAYOUT = 44;

  private static final int LAYOUT_ACTIVITYSENDREDLAYOUT = 45;

  private static final int LAYOUT_ACTIVITYSETTINGCHATGROUPAANNOUN = 46;

  private static final int LAYOUT_ACTIVITYSETTINGSLAYOUT = 47;

  private static final int LAYOUT_ACTIVITYSHARECHATLIST = 48;

  private static final int LAYOUT_ACTIVITYSHAREGROUPLIST = 49;

  /**
   * 50 is the last number of the first block: (50 - 1) / 50 is 0, so getDataBinder sends it to
   * internalGetViewDataBinding0, which holds its case. The very next number lands in a different
   * method, so the boundary sits between this constant and the next.
   */
  private static final int LAYOUT_ACTIVITYSHAREUSERLIST = 50;

  /**
   * 51 opens the second block, since (51 - 1) / 50 is 1, so its case lives in
   * internalGetViewDataBinding1. A case for 51 placed in internalGetViewDataBinding0 would never
   * run, because getDataBinder never calls that method for 51.
   */
  private static final int LAYOUT_ACTIVITYSWITCHACCOUNTLAYOUT = 51;

  private static final int LAYOUT_ACTIVITYTESTMAIN = 52;

  /**
   * activity_test_main and activity_test_main2 get separate numbers, 52 and 53, and separate tag
   * strings that differ only by the trailing 2 in the layout name. The cases compare the full
   * string with equals, so neither tag passes the other's check.
   */
  private static final int LAYOUT_ACTIVITYTESTMAIN2 = 53;

  private static final int LAYOUT_ACTIVITYUPDATEPHONE = 54;

  private static final int LAYOUT_ACTIVITYUPDATEUSERLAYOUT = 55;

  private static final int LAYOUT_ACTIVITYUSERICON = 56;

  private static final int LAYOUT_ACTIVITYUSERINFOLAYOUT = 57;

  private static final int LAYOUT_ACTIVITYVIDEOCHATACTIVITY = 58;

  private static final int LAYOUT_ACTIVITYVIDEOGROUPLAYOUT = 59;

  private static final int LAYOUT_ACTIVITYVOICECHATLAYOUT = 60;

  private static final int LAYOUT_ACTIVITYWEBCHOICEFRIENDLIST = 61;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 62;

  private static final int LAYOUT_ACTIVITYWXUSERREGISTER = 63;

  /**
   * 64 is the last activity_* number. Blocks do not follow name prefixes: the activity_* layouts
   * are split between block 0 (1 to 50) and block 1 (51 to 64), purely by number.
   */
  private static final int LAYOUT_ACTIVITYYAHUMAIN = 64;

  /**
   * chat_bottom_layout at 65 sits in the same block as the activity_* layouts from 51 onward. This
   * shows again that blocks are cut only by number, never by the kind of layout.
   */
  private static final int LAYOUT_CHATBOTTOMLAYOUT = 65;

  private static final int LAYOUT_CHATEDITTEXTLAYOUT = 66;

  private static final int LAYOUT_CHATEDITTEXTPANELLAYOUT = 67;

  private static final int LAYOUT_CHATTOPBARLAYOUT = 68;

  private static final int LAYOUT_DIALOGSETTINGLAYOUT = 69;

  /**
   * The fragment_* layouts take 70 to 83, all inside block 1. Their cases therefore all live in
   * internalGetViewDataBinding1, and their puts sit between chat_top_bar_layout and
   * gift_content_layout in the static table.
   */
  private static final int LAYOUT_FRAGMENTCHATFRIENDLIST = 70;

  private static final int LAYOUT_FRAGMENTCHATFRIENDSLAYOUT = 71;

  private static final int LAYOUT_FRAGMENTCHATGROUPLIST = 72;

  private static final int LAYOUT_FRAGMENTCHATMESSAGELAYOUT = 73;

  private static final int LAYOUT_FRAGMENTCHATNEWFRIEND = 74;

  private static final int LAYOUT_FRAGMENTMAINFAMILYLAYOUT = 75;

  private static final int LAYOUT_FRAGMENTMAINFRIENDLISTLAYOUT = 76;

  private static final int LAYOUT_FRAGMENTMAINHOMELAYOUT = 77;

  private static final int LAYOUT_FRAGMENTMAINMESSAGELAYOUT = 78;

  private static final int LAYOUT_FRAGMENTMAINMYLAYOUT = 79;

  private static final int LAYOUT_FRAGMENTMAINRELEASELAYOUT = 80;

  private static final int LAYOUT_FRAGMENTMAINSHOPPINGLAYOUT = 81;

  private static final int LAYOUT_FRAGMENTPRIVATEFAMILYFRAGEMENT = 82;

  private static final int LAYOUT_FRAGMENTPUBLICFAMILYFRAGEMENT = 83;

  private static final int LAYOUT_GIFTCONTENTLAYOUT = 84;

  private static final int LAYOUT_IMAGDETAILSPAGER = 85;

  /**
   * The item_* layouts start at 86 and run to 111. They straddle the boundary between block 1 and
   * block 2, which falls between 100 and 101, so their cases are spread over two switch methods.
   */
  private static final int LAYOUT_ITEMACCOUNTMANAGERLIST = 86;

  private static final int LAYOUT_ITEMADDFRIRNDLISTLAYOUT = 87;

  private static final int LAYOUT_ITEMBLACKLISTLIST = 88;

  private static final int LAYOUT_ITEMCHATBOTTOMEMOTIONLAYOUT = 89;

  private static final int LAYOUT_ITEMCHATBOTTOMIOCNLAYOUT = 90;

  private static final int LAYOUT_ITEMCHATGROUPLIST = 91;

  private static final int LAYOUT_ITEMCHATGROUPUSERLIST = 92;

  private static final int LAYOUT_ITEMCHATLISTCOMELAYOUT = 93;

  private static final int LAYOUT_ITEMCHATLISTNOTICELAYOUT = 94;

  private static final int LAYOUT_ITEMCHATLISTOWNLAYOUT = 95;

  private static final int LAYOUT_ITEMCHOICEFRIENDLIST = 96;

  private static final int LAYOUT_ITEMCONTACTLIST = 97;

  private static final int LAYOUT_ITEMCONTACTLISTHEADER = 98;

  private static final int LAYOUT_ITEMCUSTOMEMOTIONLIST = 99;

  /**
   * 100 closes the second block: (100 - 1) / 50 is 1. item_family_member_list is therefore the
   * last case that internalGetViewDataBinding1 must hold.
   */
  private static final int LAYOUT_ITEMFAMILYMEMBERLIST = 100;

  /**
   * 101 is where the third block starts, because (101 - 1) / 50 gives 2. Every number from here to
   * 142 is handled by internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMHONGBAORECEIVELIST = 101;

  private static final int LAYOUT_ITEMINVENTROY = 102;

  private static final int LAYOUT_ITEMMAINFRIENDLISTLAYOUT = 103;

  private static final int LAYOUT_ITEMMAINMESSAGELAYOUT = 104;

  private static final int LAYOUT_ITEMMYCOLLECTIONTYPELIST = 105;

  private static final int LAYOUT_ITEMPHONECONTACTLIST = 106;

  private static final int LAYOUT_ITEMPLUGINLIST = 107;

  private static final int LAYOUT_ITEMSELECTEDFEIENDLIST = 108;

  private static final int LAYOUT_ITEMUSERLIST = 109;

  private static final int LAYOUT_ITEMVIDEOGROUPLAYOUT = 110;

  private static final int LAYOUT_ITEMVOICECHATLAYOUT = 111;

  private static final int LAYOUT_LAYOUTSENDMESSAGEBAR = 112;

  private static final int LAYOUT_MERGEPANELCONTENT = 113;

  /**
   * The message_* layouts take 114 to 122, all in block 2. Each has its own tag and binding class,
   * as with every other layout here.
   */
  private static final int LAYOUT_MESSAGEAUDIOLAYOUT = 114;

  private static final int LAYOUT_MESSAGEEMOTIONLAYOUT = 115;

  private static final int LAYOUT_MESSAGEHONGBAOLAYOUT = 116;

  private static final int LAYOUT_MESSAGEIMAGELAYOUT = 117;

  private static final int LAYOUT_MESSAGELOCATIONLAYOUT = 118;

  private static final int LAYOUT_MESSAGENAMECARDLAYOUT = 119;

  private static final int LAYOUT_MESSAGEPLUGINLAYOUT = 120;

  private static final int LAYOUT_MESSAGETEXTLAYOUT = 121;

  private static final int LAYOUT_MESSAGEVIDEOLAYOUT = 122;

  private static final int LAYOUT_PERSONALTOPBARLAYOUT = 123;

  private static final int LAYOUT_SUBPANELCONTENT = 124;

  /**
   * The view_* layouts take 125 to 142, the end of the numbered range, so all of them are cases of
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_VIEWCHATIMAGEMENU = 125;

  private static final int LAYOUT_VIEWCHATONLONGLAYOUT = 126;

  private static final int LAYOUT_VIEWCOLLECTIONONLONGPOPUP = 127;

  private static final int LAYOUT_VIEWFORWARDLAYOUT = 128;

  private static final int LAYOUT_VIEWFRIENDCARDLAYOUT = 129;

  private static final int LAYOUT_VIEWGAMELICENSEDLOGIN = 130;

  private static final int LAYOUT_VIEWGAMELOGIN = 131;

  private static final int LAYOUT_VIEWIMIMAGEVIEW = 132;

  private static final int LAYOUT_VIEWIMSELECTEIMAGEVIEW = 133;

  private static final int LAYOUT_VIEWITEMLAYOUT = 134;

  private static final int LAYOUT_VIEWJINIANGUANLISTITEM = 135;

  private static final int LAYOUT_VIEWMENUMAIN = 136;

  private static final int LAYOUT_VIEWMESSAGELIST = 137;

  private static final int LAYOUT_VIEWOPENHONGBAOLAYOUT = 138;

  private static final int LAYOUT_VIEWPAGEGALLERYITEM = 139;

  private static final int LAYOUT_VIEWPAYMENTMETHODSPINNERLAYOUT = 140;

  private static final int LAYOUT_VIEWREDPAYPASSWORDLAYOUT = 141;

  /**
   * 142 is the highest number. It matches the initial sizes given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys. The third block has room up to 150, since (150 - 1) / 50 is still
   * 2. 151 gives 3, and getDataBinder's switch has no case for 3, so a layout numbered that way
   * would get null.
   */
  private static final int LAYOUT_VIEWUSERINFOMENUMAIN = 142;

  /**
   * Translates an R.layout value supplied by the caller into the local number 1 to 142 used by the
   * switch methods. SparseIntArray keeps int keys and values without boxing and answers get with 0
   * when the key is absent, which is the not-found signal getDataBinder relies on. 142 is the
   * starting capacity and equals the number of entries put below. Java runs static initializers in
   * source order, so this field exists before the static block that fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(142);

  static {
    // Each put pairs one R.layout value with the constant of the matching name. If two puts used
    // the same R.layout value, the later one would overwrite the earlier and leave one local
    // number unreachable. If a layout had no put here, getDataBinder would return null for it even
    // though its switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us_layout, LAYOUT_ACTIVITYABOUTUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_info, LAYOUT_ACTIVITYACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_manager, LAYOUT_ACTIVITYACCOUNTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_update, LAYOUT_ACTIVITYACCOUNTUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_account, LAYOUT_ACTIVITYADDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_friend_layout, LAYOUT_ACTIVITYADDFRIENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_new_friend_layout, LAYOUT_ACTIVITYADDNEWFRIENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_phone_contacts, LAYOUT_ACTIVITYADDPHONECONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blacklist_layout, LAYOUT_ACTIVITYBLACKLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_group_info, LAYOUT_ACTIVITYCHATGROUPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_group_list_layout, LAYOUT_ACTIVITYCHATGROUPLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_group_manager, LAYOUT_ACTIVITYCHATGROUPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choice_friend_list, LAYOUT_ACTIVITYCHOICEFRIENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clip_image, LAYOUT_ACTIVITYCLIPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaints, LAYOUT_ACTIVITYCOMPLAINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_chat_group, LAYOUT_ACTIVITYCREATECHATGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_group_type, LAYOUT_ACTIVITYCREATEGROUPTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_emotion, LAYOUT_ACTIVITYCUSTOMEMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_familytree_members, LAYOUT_ACTIVITYFAMILYTREEMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_chat_setting, LAYOUT_ACTIVITYFRIENDCHATSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_info_setting, LAYOUT_ACTIVITYFRIENDINFOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_user_list, LAYOUT_ACTIVITYGROUPUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_voice_video_choicefriendlist_layout, LAYOUT_ACTIVITYGROUPVOICEVIDEOCHOICEFRIENDLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hong_bao_details, LAYOUT_ACTIVITYHONGBAODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_im_image_view_details, LAYOUT_ACTIVITYIMIMAGEVIEWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_im_media, LAYOUT_ACTIVITYIMMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_im_notice, LAYOUT_ACTIVITYIMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_im_register_forgot_password_layout, LAYOUT_ACTIVITYIMREGISTERFORGOTPASSWORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_imchat_layout, LAYOUT_ACTIVITYIMCHATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_info, LAYOUT_ACTIVITYINVITEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_group_acticity, LAYOUT_ACTIVITYJOINGROUPACTICITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_layout, LAYOUT_ACTIVITYLOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_layout, LAYOUT_ACTIVITYMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_message, LAYOUT_ACTIVITYMAINMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_my, LAYOUT_ACTIVITYMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_location, LAYOUT_ACTIVITYMAPLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_position, LAYOUT_ACTIVITYMAPPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_collection_list_layout, LAYOUT_ACTIVITYMYCOLLECTIONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_collection_list_ltem_info, LAYOUT_ACTIVITYMYCOLLECTIONLISTLTEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_pass_word_manager_layout, LAYOUT_ACTIVITYPAYPASSWORDMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_edit_layout, LAYOUT_ACTIVITYPERSONALEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plugin_list, LAYOUT_ACTIVITYPLUGINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_layout, LAYOUT_ACTIVITYQRCODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_red_group_layout, LAYOUT_ACTIVITYSENDREDGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_red_layout, LAYOUT_ACTIVITYSENDREDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_chat_groupa_announ, LAYOUT_ACTIVITYSETTINGCHATGROUPAANNOUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_layout, LAYOUT_ACTIVITYSETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_chat_list, LAYOUT_ACTIVITYSHARECHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_group_list, LAYOUT_ACTIVITYSHAREGROUPLIST);
    // R.layout.activity_share_user_list maps to 50, and (50 - 1) / 50 = 0. Both this table and the
    // first switch method must know this layout. It is the last one routed to
    // internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_user_list, LAYOUT_ACTIVITYSHAREUSERLIST);
    // activity_switch_account_layout gets 51, so getDataBinder computes (51 - 1) / 50 = 1 and uses
    // internalGetViewDataBinding1. Every local number from 51 to 100 goes that way.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_account_layout, LAYOUT_ACTIVITYSWITCHACCOUNTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_main, LAYOUT_ACTIVITYTESTMAIN);
    // activity_test_main and activity_test_main2 are separate keys here. SparseIntArray keys are
    // the int R.layout values and are looked up by value, so the order of these puts has no effect
    // on what get returns.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_main2, LAYOUT_ACTIVITYTESTMAIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_phone, LAYOUT_ACTIVITYUPDATEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_user_layout, LAYOUT_ACTIVITYUPDATEUSERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_icon, LAYOUT_ACTIVITYUSERICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info_layout, LAYOUT_ACTIVITYUSERINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_chatactivity, LAYOUT_ACTIVITYVIDEOCHATACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_group_layout, LAYOUT_ACTIVITYVIDEOGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voicechat_layout, LAYOUT_ACTIVITYVOICECHATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_choice_friend_list, LAYOUT_ACTIVITYWEBCHOICEFRIENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wx_user_register, LAYOUT_ACTIVITYWXUSERREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yahu_main, LAYOUT_ACTIVITYYAHUMAIN);
    // From here the layout names leave the activity_ prefix, but the puts keep the same numbered
    // order as the constants. For lookup only the key and value of each put matter, not its
    // position in this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_bottom_layout, LAYOUT_CHATBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_edittext_layout, LAYOUT_CHATEDITTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_edittext_panel_layout, LAYOUT_CHATEDITTEXTPANELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_top_bar_layout, LAYOUT_CHATTOPBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_setting_layout, LAYOUT_DIALOGSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_friend_list, LAYOUT_FRAGMENTCHATFRIENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_friends_layout, LAYOUT_FRAGMENTCHATFRIENDSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_group_list, LAYOUT_FRAGMENTCHATGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_message_layout, LAYOUT_FRAGMENTCHATMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_new_friend, LAYOUT_FRAGMENTCHATNEWFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_family_layout, LAYOUT_FRAGMENTMAINFAMILYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_friend_list_layout, LAYOUT_FRAGMENTMAINFRIENDLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_home_layout, LAYOUT_FRAGMENTMAINHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_message_layout, LAYOUT_FRAGMENTMAINMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_my_layout, LAYOUT_FRAGMENTMAINMYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_release_layout, LAYOUT_FRAGMENTMAINRELEASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_shopping_layout, LAYOUT_FRAGMENTMAINSHOPPINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_private_family_fragement, LAYOUT_FRAGMENTPRIVATEFAMILYFRAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_public_family_fragement, LAYOUT_FRAGMENTPUBLICFAMILYFRAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_content_layout, LAYOUT_GIFTCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.imag_details_pager, LAYOUT_IMAGDETAILSPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_manager_list, LAYOUT_ITEMACCOUNTMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_frirnd_list_layout, LAYOUT_ITEMADDFRIRNDLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blacklist_list, LAYOUT_ITEMBLACKLISTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_bottom_emotion_layout, LAYOUT_ITEMCHATBOTTOMEMOTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_bottom_iocn_layout, LAYOUT_ITEMCHATBOTTOMIOCNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_group_list, LAYOUT_ITEMCHATGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_group_user_list, LAYOUT_ITEMCHATGROUPUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_list_come_layout, LAYOUT_ITEMCHATLISTCOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_list_notice_layout, LAYOUT_ITEMCHATLISTNOTICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_list_own_layout, LAYOUT_ITEMCHATLISTOWNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choice_friend_list, LAYOUT_ITEMCHOICEFRIENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_list, LAYOUT_ITEMCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_list_header, LAYOUT_ITEMCONTACTLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_emotion_list, LAYOUT_ITEMCUSTOMEMOTIONLIST);
    // item_family_member_list gets 100, the last number of block 1, since (100 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_family_member_list, LAYOUT_ITEMFAMILYMEMBERLIST);
    // item_hongbao_receive_list gets 101, the first number of block 2, since (101 - 1) / 50 = 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hongbao_receive_list, LAYOUT_ITEMHONGBAORECEIVELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inventroy, LAYOUT_ITEMINVENTROY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_friend_list_layout, LAYOUT_ITEMMAINFRIENDLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_message_layout, LAYOUT_ITEMMAINMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_collection_type_list, LAYOUT_ITEMMYCOLLECTIONTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_phone_contact_list, LAYOUT_ITEMPHONECONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plugin_list, LAYOUT_ITEMPLUGINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_feiend_list, LAYOUT_ITEMSELECTEDFEIENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_list, LAYOUT_ITEMUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_group_layout, LAYOUT_ITEMVIDEOGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_chat_layout, LAYOUT_ITEMVOICECHATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_send_message_bar, LAYOUT_LAYOUTSENDMESSAGEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_panel_content, LAYOUT_MERGEPANELCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_audio_layout, LAYOUT_MESSAGEAUDIOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_emotion_layout, LAYOUT_MESSAGEEMOTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_hongbao_layout, LAYOUT_MESSAGEHONGBAOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_image_layout, LAYOUT_MESSAGEIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_location_layout, LAYOUT_MESSAGELOCATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_name_card_layout, LAYOUT_MESSAGENAMECARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_plugin_layout, LAYOUT_MESSAGEPLUGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_text_layout, LAYOUT_MESSAGETEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_video_layout, LAYOUT_MESSAGEVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_top_bar_layout, LAYOUT_PERSONALTOPBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_panel_content, LAYOUT_SUBPANELCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat_image_menu, LAYOUT_VIEWCHATIMAGEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat_onlong_layout, LAYOUT_VIEWCHATONLONGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_collection_onlong_popup, LAYOUT_VIEWCOLLECTIONONLONGPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_forward_layout, LAYOUT_VIEWFORWARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_friend_card_layout, LAYOUT_VIEWFRIENDCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_licensed_login, LAYOUT_VIEWGAMELICENSEDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_login, LAYOUT_VIEWGAMELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_im_imageview, LAYOUT_VIEWIMIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_im_selecte_imageview, LAYOUT_VIEWIMSELECTEIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_layout, LAYOUT_VIEWITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_jinianguan_list_item, LAYOUT_VIEWJINIANGUANLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_main, LAYOUT_VIEWMENUMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_message_list, LAYOUT_VIEWMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_open_hongbao_layout, LAYOUT_VIEWOPENHONGBAOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_page_gallery_item, LAYOUT_VIEWPAGEGALLERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_payment_method_spinner_layout, LAYOUT_VIEWPAYMENTMETHODSPINNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_red_pay_password_layout, LAYOUT_VIEWREDPAYPASSWORDLAYOUT);
    // This is the 142nd put, so the table now holds one entry per LAYOUT_ constant, the count that
    // the capacity given above anticipates.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_info_menu_main, LAYOUT_VIEWUSERINFOMENUMAIN);
  }

  /**
   * Handles local numbers 1 to 50. Each case compares the view's tag with the one string its
   * layout expects. On a match it constructs that layout's BindingImpl from the given component
   * and view. On any other tag it throws IllegalArgumentException naming the layout and quoting
   * the tag received. No case falls through to the next, since every case ends in a return or a
   * throw. The switch has no default, so a number without a case ends at the final return null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // When getDataBinder calls this method, internalId is already known to lie in 1 to 50 and tag
    // is already known to be non-null. Those two facts are preconditions every case below depends
    // on.
    switch(internalId) {
      // Worked case: getDataBinder receives R.layout.activity_about_us_layout, reads 1 from the
      // lookup, computes (1 - 1) / 50 = 0, and arrives here with internalId 1 and the view's tag.
      case  LAYOUT_ACTIVITYABOUTUSLAYOUT: {
        // The literal is the receiver of equals. A tag that is not a String, such as an Integer,
        // simply compares false and reaches the throw instead of causing a ClassCastException.
        // Only an exact, case-sensitive match of the whole string succeeds.
        if ("layout/activity_about_us_layout_0".equals(tag)) {
          // A new binding object is built on every call. Nothing here caches or reuses one, so two
          // calls for the same view produce two distinct objects.
          return new ActivityAboutUsLayoutBindingImpl(component, view);
        }
        // The message joins the layout name with the received tag by string concatenation, which
        // calls the tag's toString. A tag belonging to another layout, for example
        // layout/activity_account_info_0, ends up here even though it is valid for number 2.
        throw new IllegalArgumentException("The tag for activity_about_us_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTINFO: {
        if ("layout/activity_account_info_0".equals(tag)) {
          return new ActivityAccountInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTMANAGER: {
        if ("layout/activity_account_manager_0".equals(tag)) {
          return new ActivityAccountManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTUPDATE: {
        if ("layout/activity_account_update_0".equals(tag)) {
          return new ActivityAccountUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDACCOUNT: {
        if ("layout/activity_add_account_0".equals(tag)) {
          return new ActivityAddAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDFRIENDLAYOUT: {
        if ("layout/activity_add_friend_layout_0".equals(tag)) {
          return new ActivityAddFriendLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_friend_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDNEWFRIENDLAYOUT: {
        if ("layout/activity_add_new_friend_layout_0".equals(tag)) {
          return new ActivityAddNewFriendLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_new_friend_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDPHONECONTACTS: {
        if ("layout/activity_add_phone_contacts_0".equals(tag)) {
          return new ActivityAddPhoneContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_phone_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLACKLISTLAYOUT: {
        if ("layout/activity_blacklist_layout_0".equals(tag)) {
          return new ActivityBlacklistLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blacklist_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATGROUPINFO: {
        if ("layout/activity_chat_group_info_0".equals(tag)) {
          return new ActivityChatGroupInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_group_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATGROUPLISTLAYOUT: {
        if ("layout/activity_chat_group_list_layout_0".equals(tag)) {
          return new ActivityChatGroupListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_group_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATGROUPMANAGER: {
        if ("layout/activity_chat_group_manager_0".equals(tag)) {
          return new ActivityChatGroupManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_group_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOICEFRIENDLIST: {
        if ("layout/activity_choice_friend_list_0".equals(tag)) {
          return new ActivityChoiceFriendListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choice_friend_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLIPIMAGE: {
        if ("layout/activity_clip_image_0".equals(tag)) {
          return new ActivityClipImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clip_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPLAINTS: {
        if ("layout/activity_complaints_0".equals(tag)) {
          return new ActivityComplaintsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complaints is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATECHATGROUP: {
        if ("layout/activity_create_chat_group_0".equals(tag)) {
          return new ActivityCreateChatGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_chat_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEGROUPTYPE: {
        if ("layout/activity_create_group_type_0".equals(tag)) {
          return new ActivityCreateGroupTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_group_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMEMOTION: {
        if ("layout/activity_custom_emotion_0".equals(tag)) {
          return new ActivityCustomEmotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_emotion is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYTREEMEMBERS: {
        if ("layout/activity_familytree_members_0".equals(tag)) {
          return new ActivityFamilytreeMembersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_familytree_members is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRIENDCHATSETTING: {
        if ("layout/activity_friend_chat_setting_0".equals(tag)) {
          return new ActivityFriendChatSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_chat_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRIENDINFOSETTING: {
        if ("layout/activity_friend_info_setting_0".equals(tag)) {
          return new ActivityFriendInfoSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_info_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPUSERLIST: {
        if ("layout/activity_group_user_list_0".equals(tag)) {
          return new ActivityGroupUserListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_user_list is invalid. Received: " + tag);
      }
      // Worked case: the local number 23 gives (23 - 1) / 50 = 0, so this long-named layout is
      // checked here. Its tag must carry the full layout name, choicefriendlist included, spelled
      // the same as its key in InnerLayoutIdLookup.
      case  LAYOUT_ACTIVITYGROUPVOICEVIDEOCHOICEFRIENDLISTLAYOUT: {
        if ("layout/activity_group_voice_video_choicefriendlist_layout_0".equals(tag)) {
          return new ActivityGroupVoiceVideoChoicefriendlistLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_voice_video_choicefriendlist_layout is invalid. Received: " + tag);
      }
      // Worked case: number 24 divides to block 0, since (24 - 1) / 50 = 0 once integer division
      // drops the remainder. The tag spells the layout as activity_hong_bao_details, with
      // underscores between the parts. item_hongbao_receive_list at 101 spells it without them,
      // and the two tags never match each other.
      case  LAYOUT_ACTIVITYHONGBAODETAILS: {
        if ("layout/activity_hong_bao_details_0".equals(tag)) {
          return new ActivityHongBaoDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hong_bao_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMIMAGEVIEWDETAILS: {
        if ("layout/activity_im_image_view_details_0".equals(tag)) {
          return new ActivityImImageViewDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_im_image_view_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMMEDIA: {
        if ("layout/activity_im_media_0".equals(tag)) {
          return new ActivityImMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_im_media is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMNOTICE: {
        if ("layout/activity_im_notice_0".equals(tag)) {
          return new ActivityImNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_im_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMREGISTERFORGOTPASSWORDLAYOUT: {
        if ("layout/activity_im_register_forgot_password_layout_0".equals(tag)) {
          return new ActivityImRegisterForgotPasswordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_im_register_forgot_password_layout is invalid. Received: " + tag);
      }
      // activity_imchat_layout is a separate layout from the activity_im_* layouts numbered just
      // before it. Its tag, layout/activity_imchat_layout_0, differs from theirs, so a view from
      // one of them passed with number 29 throws here.
      case  LAYOUT_ACTIVITYIMCHATLAYOUT: {
        if ("layout/activity_imchat_layout_0".equals(tag)) {
          return new ActivityImchatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_imchat_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEINFO: {
        if ("layout/activity_invite_info_0".equals(tag)) {
          return new ActivityInviteInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOINGROUPACTICITY: {
        if ("layout/activity_join_group_acticity_0".equals(tag)) {
          return new ActivityJoinGroupActicityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_join_group_acticity is invalid. Received: " + tag);
      }
      // Worked case: a view tagged layout/activity_login_layout_0, passed with
      // R.layout.activity_login_layout, gives local number 32 and block (32 - 1) / 50 = 0, and
      // returns an ActivityLoginLayoutBindingImpl. The same view passed with
      // R.layout.activity_main_layout reaches case 33 instead and throws, because its tag names a
      // different layout.
      case  LAYOUT_ACTIVITYLOGINLAYOUT: {
        if ("layout/activity_login_layout_0".equals(tag)) {
          return new ActivityLoginLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINLAYOUT: {
        if ("layout/activity_main_layout_0".equals(tag)) {
          return new ActivityMainLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINMESSAGE: {
        if ("layout/activity_main_message_0".equals(tag)) {
          return new ActivityMainMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINMY: {
        if ("layout/activity_main_my_0".equals(tag)) {
          return new ActivityMainMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_my is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAPLOCATION: {
        if ("layout/activity_map_location_0".equals(tag)) {
          return new ActivityMapLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAPPOSITION: {
        if ("layout/activity_map_position_0".equals(tag)) {
          return new ActivityMapPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_position is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCOLLECTIONLISTLAYOUT: {
        if ("layout/activity_my_collection_list_layout_0".equals(tag)) {
          return new ActivityMyCollectionListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_collection_list_layout is invalid. Received: " + tag);
      }
      // activity_my_collection_list_layout at 38 and activity_my_collection_list_ltem_info at 39
      // share their names up to list_. Each tag is checked whole, so only the exact remainder
      // after that point is accepted.
      case  LAYOUT_ACTIVITYMYCOLLECTIONLISTLTEMINFO: {
        if ("layout/activity_my_collection_list_ltem_info_0".equals(tag)) {
          return new ActivityMyCollectionListLtemInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_collection_list_ltem_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYPASSWORDMANAGERLAYOUT: {
        if ("layout/activity_pay_pass_word_manager_layout_0".equals(tag)) {
          return new ActivityPayPassWordManagerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_pass_word_manager_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALEDITLAYOUT: {
        if ("layout/activity_personal_edit_layout_0".equals(tag)) {
          return new ActivityPersonalEditLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_edit_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLUGINLIST: {
        if ("layout/activity_plugin_list_0".equals(tag)) {
          return new ActivityPluginListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_plugin_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCODELAYOUT: {
        if ("layout/activity_qrcode_layout_0".equals(tag)) {
          return new ActivityQrcodeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDREDGROUPLAYOUT: {
        if ("layout/activity_send_red_group_layout_0".equals(tag)) {
          return new ActivitySendRedGroupLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_red_group_layout is invalid. Received: " + tag);
      }
      // activity_send_red_group_layout at 44 comes just before activity_send_red_layout at 45.
      // Their tags differ in the middle, so a view from one passed with the other's layout id
      // throws instead of building the wrong binding.
      case  LAYOUT_ACTIVITYSENDREDLAYOUT: {
        if ("layout/activity_send_red_layout_0".equals(tag)) {
          return new ActivitySendRedLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_red_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGCHATGROUPAANNOUN: {
        if ("layout/activity_setting_chat_groupa_announ_0".equals(tag)) {
          return new ActivitySettingChatGroupaAnnounBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_chat_groupa_announ is invalid. Received: " + tag);
      }
      // activity_settings_layout at 47 and activity_setting_chat_groupa_announ at 46 share the
      // prefix activity_setting, so their tags differ only after it. equals compares the whole
      // string, so neither tag is accepted by the other's case.
      case  LAYOUT_ACTIVITYSETTINGSLAYOUT: {
        if ("layout/activity_settings_layout_0".equals(tag)) {
          return new ActivitySettingsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARECHATLIST: {
        if ("layout/activity_share_chat_list_0".equals(tag)) {
          return new ActivityShareChatListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_chat_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAREGROUPLIST: {
        if ("layout/activity_share_group_list_0".equals(tag)) {
          return new ActivityShareGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_group_list is invalid. Received: " + tag);
      }
      // Number 50 is the last case in this method. A failed tag check in this block throws before
      // any other method is tried, because getDataBinder calls exactly one switch method per
      // request.
      case  LAYOUT_ACTIVITYSHAREUSERLIST: {
        if ("layout/activity_share_user_list_0".equals(tag)) {
          return new ActivityShareUserListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_user_list is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case here. The method is private, and its only caller
    // sends numbers 1 to 50, each of which has a case above, so the tables as they stand never
    // lead here.
    return null;
  }

  /**
   * Covers the second block, local numbers 51 to 100, chosen when (localizedLayoutId - 1) / 50 is
   * 1. The cases follow the same return-or-throw shape as the first block. A layout numbered in
   * this range needs its case here and in neither of the other two methods, or getDataBinder
   * returns null for it.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // All fifty numbers from 51 to 100 have a case below, so getDataBinder never reaches the null
    // at the end of this method.
    switch(internalId) {
      // Worked case: R.layout.activity_switch_account_layout maps to 51, and (51 - 1) / 50 = 1, so
      // a call for this layout never enters the first method. Any tag other than
      // layout/activity_switch_account_layout_0 throws here.
      case  LAYOUT_ACTIVITYSWITCHACCOUNTLAYOUT: {
        if ("layout/activity_switch_account_layout_0".equals(tag)) {
          return new ActivitySwitchAccountLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_account_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTMAIN: {
        if ("layout/activity_test_main_0".equals(tag)) {
          return new ActivityTestMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_main is invalid. Received: " + tag);
      }
      // Number 53 accepts only layout/activity_test_main2_0. A view tagged
      // layout/activity_test_main_0 fails this equals and throws, and the reverse holds for number
      // 52 just above.
      case  LAYOUT_ACTIVITYTESTMAIN2: {
        if ("layout/activity_test_main2_0".equals(tag)) {
          return new ActivityTestMain2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_main2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEPHONE: {
        if ("layout/activity_update_phone_0".equals(tag)) {
          return new ActivityUpdatePhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEUSERLAYOUT: {
        if ("layout/activity_update_user_layout_0".equals(tag)) {
          return new ActivityUpdateUserLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_user_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERICON: {
        if ("layout/activity_user_icon_0".equals(tag)) {
          return new ActivityUserIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFOLAYOUT: {
        if ("layout/activity_user_info_layout_0".equals(tag)) {
          return new ActivityUserInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCHATACTIVITY: {
        if ("layout/activity_video_chatactivity_0".equals(tag)) {
          return new ActivityVideoChatactivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_chatactivity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOGROUPLAYOUT: {
        if ("layout/activity_video_group_layout_0".equals(tag)) {
          return new ActivityVideoGroupLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_group_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOICECHATLAYOUT: {
        if ("layout/activity_voicechat_layout_0".equals(tag)) {
          return new ActivityVoicechatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voicechat_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBCHOICEFRIENDLIST: {
        if ("layout/activity_web_choice_friend_list_0".equals(tag)) {
          return new ActivityWebChoiceFriendListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_choice_friend_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWXUSERREGISTER: {
        if ("layout/activity_wx_user_register_0".equals(tag)) {
          return new ActivityWxUserRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wx_user_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYAHUMAIN: {
        if ("layout/activity_yahu_main_0".equals(tag)) {
          return new ActivityYahuMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_yahu_main is invalid. Received: " + tag);
      }
      // chat_bottom_layout at 65 is the first layout here whose name does not start with
      // activity_. The tag format is unchanged: layout/, then the layout name, then _0, compared
      // as one literal string.
      case  LAYOUT_CHATBOTTOMLAYOUT: {
        if ("layout/chat_bottom_layout_0".equals(tag)) {
          return new ChatBottomLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bottom_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATEDITTEXTLAYOUT: {
        if ("layout/chat_edittext_layout_0".equals(tag)) {
          return new ChatEdittextLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_edittext_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATEDITTEXTPANELLAYOUT: {
        if ("layout/chat_edittext_panel_layout_0".equals(tag)) {
          return new ChatEdittextPanelLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_edittext_panel_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATTOPBARLAYOUT: {
        if ("layout/chat_top_bar_layout_0".equals(tag)) {
          return new ChatTopBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_top_bar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETTINGLAYOUT: {
        if ("layout/dialog_setting_layout_0".equals(tag)) {
          return new DialogSettingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_setting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATFRIENDLIST: {
        if ("layout/fragment_chat_friend_list_0".equals(tag)) {
          return new FragmentChatFriendListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_friend_list is invalid. Received: " + tag);
      }
      // fragment_chat_friend_list at 70 and fragment_chat_friends_layout at 71 are separate
      // layouts. A view inflated from one and passed with the other's layout id fails the tag test
      // and throws.
      case  LAYOUT_FRAGMENTCHATFRIENDSLAYOUT: {
        if ("layout/fragment_chat_friends_layout_0".equals(tag)) {
          return new FragmentChatFriendsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_friends_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATGROUPLIST: {
        if ("layout/fragment_chat_group_list_0".equals(tag)) {
          return new FragmentChatGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_group_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATMESSAGELAYOUT: {
        if ("layout/fragment_chat_message_layout_0".equals(tag)) {
          return new FragmentChatMessageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_message_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATNEWFRIEND: {
        if ("layout/fragment_chat_new_friend_0".equals(tag)) {
          return new FragmentChatNewFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_new_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINFAMILYLAYOUT: {
        if ("layout/fragment_main_family_layout_0".equals(tag)) {
          return new FragmentMainFamilyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_family_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINFRIENDLISTLAYOUT: {
        if ("layout/fragment_main_friend_list_layout_0".equals(tag)) {
          return new FragmentMainFriendListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_friend_list_layout is invalid. Received: " + tag);
      }
      // Worked case: number 77 gives (77 - 1) / 50 = 1 under integer division, with the fraction
      // dropped, so fragment_main_home_layout is served by this method.
      case  LAYOUT_FRAGMENTMAINHOMELAYOUT: {
        if ("layout/fragment_main_home_layout_0".equals(tag)) {
          return new FragmentMainHomeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_home_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINMESSAGELAYOUT: {
        if ("layout/fragment_main_message_layout_0".equals(tag)) {
          return new FragmentMainMessageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_message_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINMYLAYOUT: {
        if ("layout/fragment_main_my_layout_0".equals(tag)) {
          return new FragmentMainMyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_my_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINRELEASELAYOUT: {
        if ("layout/fragment_main_release_layout_0".equals(tag)) {
          return new FragmentMainReleaseLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_release_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINSHOPPINGLAYOUT: {
        if ("layout/fragment_main_shopping_layout_0".equals(tag)) {
          return new FragmentMainShoppingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_shopping_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRIVATEFAMILYFRAGEMENT: {
        if ("layout/fragment_private_family_fragement_0".equals(tag)) {
          return new FragmentPrivateFamilyFragementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_private_family_fragement is invalid. Received: " + tag);
      }
      // fragment_private_family_fragement at 82 and fragment_public_family_fragement at 83 differ
      // only in private versus public. Their tags and binding classes must not be swapped, and
      // each case rejects the other's tag.
      case  LAYOUT_FRAGMENTPUBLICFAMILYFRAGEMENT: {
        if ("layout/fragment_public_family_fragement_0".equals(tag)) {
          return new FragmentPublicFamilyFragementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_public_family_fragement is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTCONTENTLAYOUT: {
        if ("layout/gift_content_layout_0".equals(tag)) {
          return new GiftContentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_content_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGDETAILSPAGER: {
        if ("layout/imag_details_pager_0".equals(tag)) {
          return new ImagDetailsPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for imag_details_pager is invalid. Received: " + tag);
      }
      // The first item_* case. Nothing in the mapper treats item_* names differently from any
      // other layout; the tag test and construction are the same.
      case  LAYOUT_ITEMACCOUNTMANAGERLIST: {
        if ("layout/item_account_manager_list_0".equals(tag)) {
          return new ItemAccountManagerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_manager_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDFRIRNDLISTLAYOUT: {
        if ("layout/item_add_frirnd_list_layout_0".equals(tag)) {
          return new ItemAddFrirndListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_frirnd_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLACKLISTLIST: {
        if ("layout/item_blacklist_list_0".equals(tag)) {
          return new ItemBlacklistListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blacklist_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATBOTTOMEMOTIONLAYOUT: {
        if ("layout/item_chat_bottom_emotion_layout_0".equals(tag)) {
          return new ItemChatBottomEmotionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_bottom_emotion_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATBOTTOMIOCNLAYOUT: {
        if ("layout/item_chat_bottom_iocn_layout_0".equals(tag)) {
          return new ItemChatBottomIocnLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_bottom_iocn_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATGROUPLIST: {
        if ("layout/item_chat_group_list_0".equals(tag)) {
          return new ItemChatGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_group_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATGROUPUSERLIST: {
        if ("layout/item_chat_group_user_list_0".equals(tag)) {
          return new ItemChatGroupUserListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_group_user_list is invalid. Received: " + tag);
      }
      // item_chat_list_come_layout at 93, item_chat_list_notice_layout at 94 and
      // item_chat_list_own_layout at 95 each have their own binding class. Which one a caller gets
      // depends only on the layout id it passes and the tag on the view, and there is no fallback
      // between them.
      case  LAYOUT_ITEMCHATLISTCOMELAYOUT: {
        if ("layout/item_chat_list_come_layout_0".equals(tag)) {
          return new ItemChatListComeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_list_come_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATLISTNOTICELAYOUT: {
        if ("layout/item_chat_list_notice_layout_0".equals(tag)) {
          return new ItemChatListNoticeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_list_notice_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATLISTOWNLAYOUT: {
        if ("layout/item_chat_list_own_layout_0".equals(tag)) {
          return new ItemChatListOwnLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_list_own_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOICEFRIENDLIST: {
        if ("layout/item_choice_friend_list_0".equals(tag)) {
          return new ItemChoiceFriendListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choice_friend_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACTLIST: {
        if ("layout/item_contact_list_0".equals(tag)) {
          return new ItemContactListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact_list is invalid. Received: " + tag);
      }
      // equals compares the whole string, so layout/item_contact_list_0 of number 97 does not
      // satisfy this case, even though item_contact_list is the start of this layout's name.
      case  LAYOUT_ITEMCONTACTLISTHEADER: {
        if ("layout/item_contact_list_header_0".equals(tag)) {
          return new ItemContactListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMEMOTIONLIST: {
        if ("layout/item_custom_emotion_list_0".equals(tag)) {
          return new ItemCustomEmotionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_emotion_list is invalid. Received: " + tag);
      }
      // Number 100 closes this block: (100 - 1) / 50 = 1 routes it here, while 101 routes to
      // internalGetViewDataBinding2.
      case  LAYOUT_ITEMFAMILYMEMBERLIST: {
        if ("layout/item_family_member_list_0".equals(tag)) {
          return new ItemFamilyMemberListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_family_member_list is invalid. Received: " + tag);
      }
    }
    // getDataBinder's division sends only numbers 51 to 100 here, and each of them has a case
    // above, so this null is not returned through getDataBinder.
    return null;
  }

  /**
   * Covers local numbers 101 to 142, where (localizedLayoutId - 1) / 50 is 2. This block is not
   * full: numbers up to 150 would still divide to 2, so a layout numbered 143 to 150 would have
   * its case here. Numbers of 151 and above divide to 3.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Forty-two cases follow, one for each number from 101 to 142.
    switch(internalId) {
      // Worked case: R.layout.item_hongbao_receive_list maps to 101, and (101 - 1) / 50 = 2, which
      // lands here. A view whose tag is layout/item_hongbao_receive_list_0 gets an
      // ItemHongbaoReceiveListBindingImpl.
      case  LAYOUT_ITEMHONGBAORECEIVELIST: {
        if ("layout/item_hongbao_receive_list_0".equals(tag)) {
          return new ItemHongbaoReceiveListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hongbao_receive_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVENTROY: {
        if ("layout/item_inventroy_0".equals(tag)) {
          return new ItemInventroyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inventroy is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINFRIENDLISTLAYOUT: {
        if ("layout/item_main_friend_list_layout_0".equals(tag)) {
          return new ItemMainFriendListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_friend_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINMESSAGELAYOUT: {
        if ("layout/item_main_message_layout_0".equals(tag)) {
          return new ItemMainMessageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_message_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYCOLLECTIONTYPELIST: {
        if ("layout/item_my_collection_type_list_0".equals(tag)) {
          return new ItemMyCollectionTypeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_collection_type_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHONECONTACTLIST: {
        if ("layout/item_phone_contact_list_0".equals(tag)) {
          return new ItemPhoneContactListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_phone_contact_list is invalid. Received: " + tag);
      }
      // item_plugin_list at 107 and activity_plugin_list at 42 share the tail plugin_list but sit
      // in different blocks and different methods. The part of the tag before plugin_list tells
      // the two apart.
      case  LAYOUT_ITEMPLUGINLIST: {
        if ("layout/item_plugin_list_0".equals(tag)) {
          return new ItemPluginListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plugin_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTEDFEIENDLIST: {
        if ("layout/item_selected_feiend_list_0".equals(tag)) {
          return new ItemSelectedFeiendListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selected_feiend_list is invalid. Received: " + tag);
      }
      // Worked case: 109 gives (109 - 1) / 50 = 2. The tag layout/item_user_list_0 differs from
      // layout/activity_share_user_list_0 of number 50, which is checked in a different method
      // entirely.
      case  LAYOUT_ITEMUSERLIST: {
        if ("layout/item_user_list_0".equals(tag)) {
          return new ItemUserListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOGROUPLAYOUT: {
        if ("layout/item_video_group_layout_0".equals(tag)) {
          return new ItemVideoGroupLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_group_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOICECHATLAYOUT: {
        if ("layout/item_voice_chat_layout_0".equals(tag)) {
          return new ItemVoiceChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_chat_layout is invalid. Received: " + tag);
      }
      // This tag starts with layout/ and continues with the name layout_send_message_bar, so the
      // word layout appears twice. The comparison is literal and needs both.
      case  LAYOUT_LAYOUTSENDMESSAGEBAR: {
        if ("layout/layout_send_message_bar_0".equals(tag)) {
          return new LayoutSendMessageBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_send_message_bar is invalid. Received: " + tag);
      }
      // merge_panel_content at 113 goes through this single-view path like every other layout in
      // this mapper. The View[] variant of getDataBinder never builds a binding.
      case  LAYOUT_MERGEPANELCONTENT: {
        if ("layout/merge_panel_content_0".equals(tag)) {
          return new MergePanelContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for merge_panel_content is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEAUDIOLAYOUT: {
        if ("layout/message_audio_layout_0".equals(tag)) {
          return new MessageAudioLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_audio_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEEMOTIONLAYOUT: {
        if ("layout/message_emotion_layout_0".equals(tag)) {
          return new MessageEmotionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_emotion_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEHONGBAOLAYOUT: {
        if ("layout/message_hongbao_layout_0".equals(tag)) {
          return new MessageHongbaoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_hongbao_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEIMAGELAYOUT: {
        if ("layout/message_image_layout_0".equals(tag)) {
          return new MessageImageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_image_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGELOCATIONLAYOUT: {
        if ("layout/message_location_layout_0".equals(tag)) {
          return new MessageLocationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_location_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGENAMECARDLAYOUT: {
        if ("layout/message_name_card_layout_0".equals(tag)) {
          return new MessageNameCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_name_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEPLUGINLAYOUT: {
        if ("layout/message_plugin_layout_0".equals(tag)) {
          return new MessagePluginLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_plugin_layout is invalid. Received: " + tag);
      }
      // The message_* layouts, 114 to 122, each have one accepted tag and one binding class.
      // getDataBinder needs the view's tag to be exactly that string.
      case  LAYOUT_MESSAGETEXTLAYOUT: {
        if ("layout/message_text_layout_0".equals(tag)) {
          return new MessageTextLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_text_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEVIDEOLAYOUT: {
        if ("layout/message_video_layout_0".equals(tag)) {
          return new MessageVideoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_video_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PERSONALTOPBARLAYOUT: {
        if ("layout/personal_top_bar_layout_0".equals(tag)) {
          return new PersonalTopBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_top_bar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBPANELCONTENT: {
        if ("layout/sub_panel_content_0".equals(tag)) {
          return new SubPanelContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_panel_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHATIMAGEMENU: {
        if ("layout/view_chat_image_menu_0".equals(tag)) {
          return new ViewChatImageMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_image_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHATONLONGLAYOUT: {
        if ("layout/view_chat_onlong_layout_0".equals(tag)) {
          return new ViewChatOnlongLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_onlong_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOLLECTIONONLONGPOPUP: {
        if ("layout/view_collection_onlong_popup_0".equals(tag)) {
          return new ViewCollectionOnlongPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_collection_onlong_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFORWARDLAYOUT: {
        if ("layout/view_forward_layout_0".equals(tag)) {
          return new ViewForwardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_forward_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFRIENDCARDLAYOUT: {
        if ("layout/view_friend_card_layout_0".equals(tag)) {
          return new ViewFriendCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_friend_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGAMELICENSEDLOGIN: {
        if ("layout/view_game_licensed_login_0".equals(tag)) {
          return new ViewGameLicensedLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_game_licensed_login is invalid. Received: " + tag);
      }
      // view_game_licensed_login at 130 and view_game_login at 131 have different tags. Since
      // equals is exact, a view tagged layout/view_game_login_0 passed with
      // R.layout.view_game_licensed_login throws in the case above rather than falling back to
      // this one.
      case  LAYOUT_VIEWGAMELOGIN: {
        if ("layout/view_game_login_0".equals(tag)) {
          return new ViewGameLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_game_login is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWIMIMAGEVIEW: {
        if ("layout/view_im_imageview_0".equals(tag)) {
          return new ViewImImageviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_im_imageview is invalid. Received: " + tag);
      }
      // view_im_imageview at 132 and view_im_selecte_imageview at 133 share their start, but their
      // tags part after view_im_. This case accepts only the longer one.
      case  LAYOUT_VIEWIMSELECTEIMAGEVIEW: {
        if ("layout/view_im_selecte_imageview_0".equals(tag)) {
          return new ViewImSelecteImageviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_im_selecte_imageview is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMLAYOUT: {
        if ("layout/view_item_layout_0".equals(tag)) {
          return new ViewItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJINIANGUANLISTITEM: {
        if ("layout/view_jinianguan_list_item_0".equals(tag)) {
          return new ViewJinianguanListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jinianguan_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMENUMAIN: {
        if ("layout/view_menu_main_0".equals(tag)) {
          return new ViewMenuMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_menu_main is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMESSAGELIST: {
        if ("layout/view_message_list_0".equals(tag)) {
          return new ViewMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_message_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWOPENHONGBAOLAYOUT: {
        if ("layout/view_open_hongbao_layout_0".equals(tag)) {
          return new ViewOpenHongbaoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_open_hongbao_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAGEGALLERYITEM: {
        if ("layout/view_page_gallery_item_0".equals(tag)) {
          return new ViewPageGalleryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_page_gallery_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTMETHODSPINNERLAYOUT: {
        if ("layout/view_payment_method_spinner_layout_0".equals(tag)) {
          return new ViewPaymentMethodSpinnerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_method_spinner_layout is invalid. Received: " + tag);
      }
      // Worked case: R.layout.view_red_pay_password_layout maps to 141, and (141 - 1) / 50 = 2.
      // Only the tag layout/view_red_pay_password_layout_0 yields
      // ViewRedPayPasswordLayoutBindingImpl. activity_pay_pass_word_manager_layout at 40 is an
      // unrelated case in the first block.
      case  LAYOUT_VIEWREDPAYPASSWORDLAYOUT: {
        if ("layout/view_red_pay_password_layout_0".equals(tag)) {
          return new ViewRedPayPasswordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_red_pay_password_layout is invalid. Received: " + tag);
      }
      // Number 142 is the highest value in INTERNAL_LAYOUT_ID_LOOKUP. (142 - 1) / 50 = 2 routes it
      // here, and both initial table sizes of 142 count up to this layout.
      case  LAYOUT_VIEWUSERINFOMENUMAIN: {
        if ("layout/view_user_info_menu_main_0".equals(tag)) {
          return new ViewUserInfoMenuMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_info_menu_main is invalid. Received: " + tag);
      }
    }
    // As in the other blocks, getDataBinder sends only numbers that have a case here, 101 to 142,
    // so this null is not returned through it.
    return null;
  }

  /**
   * Returns the binding for a single root view, with three outcomes. A layout id this mapper does
   * not know yields null without touching the view, so view may even be null then. A known id with
   * a view whose tag is null throws RuntimeException. A known id with a non-null tag goes to one
   * switch method, which either builds the binding or throws IllegalArgumentException for a wrong
   * tag. component is passed to the binding constructor unchanged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId was never put, for instance an id this mapper's
    // table does not hold. Every layout served here must therefore appear in the static table
    // above.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers, 1 to 142, are in the table, so this test is the membership check. The
    // view's tag is read only after it passes.
    if(localizedLayoutId > 0) {
      // getTag returns the object set on the view with setTag. The whole tag test that follows
      // depends on it holding the exact layout/ string for the requested layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails here with a plain RuntimeException before any switch method runs, so
        // the per-case checks never see null. A wrong but non-null tag fails later with
        // IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Subtracting 1 first makes each block of fifty start on a multiple of fifty: 1 to 50 give
      // 0, 51 to 100 give 1, and 101 to 142 give 2, with integer division dropping the remainder.
      // Without the subtraction, 50 would give 1 and 100 would give 2. Each would then be sent to
      // a method that lacks its case and return null.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Block 0, local numbers 1 to 50. The switch method's result is returned as is, and any
          // exception it throws passes straight through to the caller.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Block 1, local numbers 51 to 100. For example, activity_yahu_main at 64 gives (64 - 1)
          // / 50 = 1.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Block 2, local numbers 101 to 142. For example, view_menu_main at 136 gives (136 - 1)
          // / 50 = 2.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is unknown to this mapper, or when the quotient has no case,
    // which cannot happen with numbers up to 142. The null tells the caller this mapper has no
    // binding for the layout.
    return null;
  }

  /**
   * Takes an array of views instead of one. For every input it returns null, except that a known
   * layout id whose first view lacks a tag throws RuntimeException. No binding is constructed on
   * any path, so none of the 142 layouts gets a binding through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is only read when at
    // least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view method, with 0 again meaning the layout is not
    // one of this mapper's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the later elements are not read at all.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A tagged first view of a known layout still ends in null, since nothing here builds a
      // binding from an array.
      return null;
    }
    // For an unknown layout id this returns null without reading any view tag.
    return null;
  }

  /**
   * Reverses the tag check: given a tag string such as layout/activity_login_layout_0, it returns
   * R.layout.activity_login_layout. It returns 0 for null and for any string not in the table, so
   * 0 is the not-found value here, as it is for the local numbers.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 before the map is touched. HashMap.get(null) would return null here
    // because no null key is stored, so the result would also be 0. The early return only spares
    // the nested class from being initialized.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys makes the JVM run that class's static block.
    // The 142 tag entries are therefore built on the first call here rather than when this mapper
    // is loaded, and later calls only read the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag that is not in the map, for example one with a different suffix after the layout name,
    // gives null and then 0. A hit is unboxed from Integer to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name stored under localId in InnerBrLookup; for instance, 17 gives name
   * and 0 gives _all. It returns null for any number without an entry, such as 45 or any negative
   * number.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout tags, the first call initializes InnerBrLookup and fills its table. The
    // value is returned without a null check, so callers must handle null themselves.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns three further DataBinderMapper instances from other packages. A new ArrayList holding
   * three newly created mapper objects is built on every call, so nothing is shared between calls
   * and the caller owns the list it receives.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 matches the three adds, so the list does not grow while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The data binding library's base adapters mapper comes first. The list order is the order of
    // the adds.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welvorio.DataBinderMapperImpl());
    // These mappers come from packages outside this file. Each is created fresh here, and nothing
    // in this method checks the entries against one another.
    result.add(new com.veltera.baseim.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the number-to-name table read by convertBrIdToString. As a nested static class, it is
   * initialized by the JVM on first use of sKeys rather than when the outer class loads, and that
   * initialization runs once.
   */
  private static class InnerBrLookup {
    /**
     * SparseArray maps int keys to objects without boxing the keys. 46 is only the capacity it
     * starts with, and put grows it as needed.
     */
    static final SparseArray<String> sKeys = new SparseArray(46);

    static {
      // Key 0 holds _all, and the keys that follow run without gaps from 1 to 44. Any localId from
      // 0 to 44 therefore has a name, and every other value gives null.
      sKeys.put(0, "_all");
      sKeys.put(1, "utime");
      sKeys.put(2, "sex");
      sKeys.put(3, "icon");
      sKeys.put(4, "link");
      sKeys.put(5, "remark");
      sKeys.put(6, "initialLetter");
      sKeys.put(7, "check");
      sKeys.put(8, "type");
      sKeys.put(9, "friends");
      sKeys.put(10, "pingin");
      sKeys.put(11, "number");
      sKeys.put(12, "diamond");
      sKeys.put(13, "password");
      sKeys.put(14, "inviteInfo");
      sKeys.put(15, "money");
      sKeys.put(16, "phone");
      sKeys.put(17, "name");
      sKeys.put(18, "addFriendSetting");
      sKeys.put(19, "ctime");
      sKeys.put(20, "id");
      sKeys.put(21, "info");
      sKeys.put(22, "status");
      sKeys.put(23, "userInfo");
      // Names are case-sensitive and kept apart. Message at 24 and message at 41 are separate
      // entries, and so are userInfo at 23, UserInfo at 26 and userinfo at 36. A lookup by number
      // returns the exact spelling stored.
      sKeys.put(24, "Message");
      // MyCollection at 25 and myCollection at 39 are likewise two different names under two
      // different numbers.
      sKeys.put(25, "MyCollection");
      sKeys.put(26, "UserInfo");
      sKeys.put(27, "title");
      sKeys.put(28, "addfrirnd");
      sKeys.put(29, "draft");
      sKeys.put(30, "titleText");
      sKeys.put(31, "bitmap");
      sKeys.put(32, "nickname");
      sKeys.put(33, "editType");
      // mes at 34 and isMes at 40 are separate names; each number returns only its own string.
      sKeys.put(34, "mes");
      sKeys.put(35, "model");
      sKeys.put(36, "userinfo");
      sKeys.put(37, "temp");
      sKeys.put(38, "avatarUrl");
      sKeys.put(39, "myCollection");
      sKeys.put(40, "isMes");
      sKeys.put(41, "message");
      sKeys.put(42, "chatMessage");
      sKeys.put(43, "sendtime");
      // 44 is the highest key. SparseArray keeps its keys sorted, so the order of these puts does
      // not affect lookups.
      sKeys.put(44, "user");
    }
  }

  /**
   * Holds the tag-to-layout table read by getLayoutId. Its keys are the same strings the switch
   * methods compare against. Its values are the same R.layout values that
   * INTERNAL_LAYOUT_ID_LOOKUP maps to local numbers. For every entry, the chain from tag to
   * R.layout value to local number to case to tag check closes on itself.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap with String keys, so lookup uses the tag's equals and hashCode and is
     * case-sensitive. 142 is the starting capacity, one per layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(142);

    static {
      // Worked chain: layout/activity_about_us_layout_0 maps to R.layout.activity_about_us_layout.
      // INTERNAL_LAYOUT_ID_LOOKUP maps that to 1, and internalGetViewDataBinding0 accepts number 1
      // only with this same tag.
      sKeys.put("layout/activity_about_us_layout_0", com.veltera.im.R.layout.activity_about_us_layout);
      sKeys.put("layout/activity_account_info_0", com.veltera.im.R.layout.activity_account_info);
      sKeys.put("layout/activity_account_manager_0", com.veltera.im.R.layout.activity_account_manager);
      sKeys.put("layout/activity_account_update_0", com.veltera.im.R.layout.activity_account_update);
      sKeys.put("layout/activity_add_account_0", com.veltera.im.R.layout.activity_add_account);
      sKeys.put("layout/activity_add_friend_layout_0", com.veltera.im.R.layout.activity_add_friend_layout);
      sKeys.put("layout/activity_add_new_friend_layout_0", com.veltera.im.R.layout.activity_add_new_friend_layout);
      sKeys.put("layout/activity_add_phone_contacts_0", com.veltera.im.R.layout.activity_add_phone_contacts);
      sKeys.put("layout/activity_blacklist_layout_0", com.veltera.im.R.layout.activity_blacklist_layout);
      sKeys.put("layout/activity_chat_group_info_0", com.veltera.im.R.layout.activity_chat_group_info);
      sKeys.put("layout/activity_chat_group_list_layout_0", com.veltera.im.R.layout.activity_chat_group_list_layout);
      sKeys.put("layout/activity_chat_group_manager_0", com.veltera.im.R.layout.activity_chat_group_manager);
      sKeys.put("layout/activity_choice_friend_list_0", com.veltera.im.R.layout.activity_choice_friend_list);
      sKeys.put("layout/activity_clip_image_0", com.veltera.im.R.layout.activity_clip_image);
      sKeys.put("layout/activity_complaints_0", com.veltera.im.R.layout.activity_complaints);
      sKeys.put("layout/activity_create_chat_group_0", com.veltera.im.R.layout.activity_create_chat_group);
      sKeys.put("layout/activity_create_group_type_0", com.veltera.im.R.layout.activity_create_group_type);
      sKeys.put("layout/activity_custom_emotion_0", com.veltera.im.R.layout.activity_custom_emotion);
      sKeys.put("layout/activity_familytree_members_0", com.veltera.im.R.layout.activity_familytree_members);
      sKeys.put("layout/activity_friend_chat_setting_0", com.veltera.im.R.layout.activity_friend_chat_setting);
      sKeys.put("layout/activity_friend_info_setting_0", com.veltera.im.R.layout.activity_friend_info_setting);
      sKeys.put("layout/activity_group_user_list_0", com.veltera.im.R.layout.activity_group_user_list);
      // This key carries the full layout name, so it and the case for number 23 must spell
      // choicefriendlist identically. A mismatch would make getLayoutId and getDataBinder disagree
      // about the same view.
      sKeys.put("layout/activity_group_voice_video_choicefriendlist_layout_0", com.veltera.im.R.layout.activity_group_voice_video_choicefriendlist_layout);
      sKeys.put("layout/activity_hong_bao_details_0", com.veltera.im.R.layout.activity_hong_bao_details);
      sKeys.put("layout/activity_im_image_view_details_0", com.veltera.im.R.layout.activity_im_image_view_details);
      sKeys.put("layout/activity_im_media_0", com.veltera.im.R.layout.activity_im_media);
      sKeys.put("layout/activity_im_notice_0", com.veltera.im.R.layout.activity_im_notice);
      sKeys.put("layout/activity_im_register_forgot_password_layout_0", com.veltera.im.R.layout.activity_im_register_forgot_password_layout);
      sKeys.put("layout/activity_imchat_layout_0", com.veltera.im.R.layout.activity_imchat_layout);
      sKeys.put("layout/activity_invite_info_0", com.veltera.im.R.layout.activity_invite_info);
      sKeys.put("layout/activity_join_group_acticity_0", com.veltera.im.R.layout.activity_join_group_acticity);
      sKeys.put("layout/activity_login_layout_0", com.veltera.im.R.layout.activity_login_layout);
      sKeys.put("layout/activity_main_layout_0", com.veltera.im.R.layout.activity_main_layout);
      sKeys.put("layout/activity_main_message_0", com.veltera.im.R.layout.activity_main_message);
      sKeys.put("layout/activity_main_my_0", com.veltera.im.R.layout.activity_main_my);
      sKeys.put("layout/activity_map_location_0", com.veltera.im.R.layout.activity_map_location);
      sKeys.put("layout/activity_map_position_0", com.veltera.im.R.layout.activity_map_position);
      sKeys.put("layout/activity_my_collection_list_layout_0", com.veltera.im.R.layout.activity_my_collection_list_layout);
      sKeys.put("layout/activity_my_collection_list_ltem_info_0", com.veltera.im.R.layout.activity_my_collection_list_ltem_info);
      sKeys.put("layout/activity_pay_pass_word_manager_layout_0", com.veltera.im.R.layout.activity_pay_pass_word_manager_layout);
      sKeys.put("layout/activity_personal_edit_layout_0", com.veltera.im.R.layout.activity_personal_edit_layout);
      sKeys.put("layout/activity_plugin_list_0", com.veltera.im.R.layout.activity_plugin_list);
      sKeys.put("layout/activity_qrcode_layout_0", com.veltera.im.R.layout.activity_qrcode_layout);
      sKeys.put("layout/activity_send_red_group_layout_0", com.veltera.im.R.layout.activity_send_red_group_layout);
      sKeys.put("layout/activity_send_red_layout_0", com.veltera.im.R.layout.activity_send_red_layout);
      sKeys.put("layout/activity_setting_chat_groupa_announ_0", com.veltera.im.R.layout.activity_setting_chat_groupa_announ);
      sKeys.put("layout/activity_settings_layout_0", com.veltera.im.R.layout.activity_settings_layout);
      sKeys.put("layout/activity_share_chat_list_0", com.veltera.im.R.layout.activity_share_chat_list);
      sKeys.put("layout/activity_share_group_list_0", com.veltera.im.R.layout.activity_share_group_list);
      sKeys.put("layout/activity_share_user_list_0", com.veltera.im.R.layout.activity_share_user_list);
      // Entries here are not split into blocks. The blocks of fifty matter only to getDataBinder's
      // local numbers, and a HashMap lookup works the same for every entry.
      sKeys.put("layout/activity_switch_account_layout_0", com.veltera.im.R.layout.activity_switch_account_layout);
      sKeys.put("layout/activity_test_main_0", com.veltera.im.R.layout.activity_test_main);
      // Two tags that differ by one character, layout/activity_test_main_0 above and this one, are
      // separate keys, since HashMap compares whole strings.
      sKeys.put("layout/activity_test_main2_0", com.veltera.im.R.layout.activity_test_main2);
      sKeys.put("layout/activity_update_phone_0", com.veltera.im.R.layout.activity_update_phone);
      sKeys.put("layout/activity_update_user_layout_0", com.veltera.im.R.layout.activity_update_user_layout);
      sKeys.put("layout/activity_user_icon_0", com.veltera.im.R.layout.activity_user_icon);
      sKeys.put("layout/activity_user_info_layout_0", com.veltera.im.R.layout.activity_user_info_layout);
      sKeys.put("layout/activity_video_chatactivity_0", com.veltera.im.R.layout.activity_video_chatactivity);
      sKeys.put("layout/activity_video_group_layout_0", com.veltera.im.R.layout.activity_video_group_layout);
      sKeys.put("layout/activity_voicechat_layout_0", com.veltera.im.R.layout.activity_voicechat_layout);
      sKeys.put("layout/activity_web_choice_friend_list_0", com.veltera.im.R.layout.activity_web_choice_friend_list);
      sKeys.put("layout/activity_web_view_0", com.veltera.im.R.layout.activity_web_view);
      sKeys.put("layout/activity_wx_user_register_0", com.veltera.im.R.layout.activity_wx_user_register);
      sKeys.put("layout/activity_yahu_main_0", com.veltera.im.R.layout.activity_yahu_main);
      sKeys.put("layout/chat_bottom_layout_0", com.veltera.im.R.layout.chat_bottom_layout);
      sKeys.put("layout/chat_edittext_layout_0", com.veltera.im.R.layout.chat_edittext_layout);
      sKeys.put("layout/chat_edittext_panel_layout_0", com.veltera.im.R.layout.chat_edittext_panel_layout);
      sKeys.put("layout/chat_top_bar_layout_0", com.veltera.im.R.layout.chat_top_bar_layout);
      sKeys.put("layout/dialog_setting_layout_0", com.veltera.im.R.layout.dialog_setting_layout);
      sKeys.put("layout/fragment_chat_friend_list_0", com.veltera.im.R.layout.fragment_chat_friend_list);
      sKeys.put("layout/fragment_chat_friends_layout_0", com.veltera.im.R.layout.fragment_chat_friends_layout);
      sKeys.put("layout/fragment_chat_group_list_0", com.veltera.im.R.layout.fragment_chat_group_list);
      sKeys.put("layout/fragment_chat_message_layout_0", com.veltera.im.R.layout.fragment_chat_message_layout);
      sKeys.put("layout/fragment_chat_new_friend_0", com.veltera.im.R.layout.fragment_chat_new_friend);
      sKeys.put("layout/fragment_main_family_layout_0", com.veltera.im.R.layout.fragment_main_family_layout);
      sKeys.put("layout/fragment_main_friend_list_layout_0", com.veltera.im.R.layout.fragment_main_friend_list_layout);
      sKeys.put("layout/fragment_main_home_layout_0", com.veltera.im.R.layout.fragment_main_home_layout);
      sKeys.put("layout/fragment_main_message_layout_0", com.veltera.im.R.layout.fragment_main_message_layout);
      sKeys.put("layout/fragment_main_my_layout_0", com.veltera.im.R.layout.fragment_main_my_layout);
      sKeys.put("layout/fragment_main_release_layout_0", com.veltera.im.R.layout.fragment_main_release_layout);
      sKeys.put("layout/fragment_main_shopping_layout_0", com.veltera.im.R.layout.fragment_main_shopping_layout);
      sKeys.put("layout/fragment_private_family_fragement_0", com.veltera.im.R.layout.fragment_private_family_fragement);
      sKeys.put("layout/fragment_public_family_fragement_0", com.veltera.im.R.layout.fragment_public_family_fragement);
      sKeys.put("layout/gift_content_layout_0", com.veltera.im.R.layout.gift_content_layout);
      sKeys.put("layout/imag_details_pager_0", com.veltera.im.R.layout.imag_details_pager);
      sKeys.put("layout/item_account_manager_list_0", com.veltera.im.R.layout.item_account_manager_list);
      sKeys.put("layout/item_add_frirnd_list_layout_0", com.veltera.im.R.layout.item_add_frirnd_list_layout);
      sKeys.put("layout/item_blacklist_list_0", com.veltera.im.R.layout.item_blacklist_list);
      sKeys.put("layout/item_chat_bottom_emotion_layout_0", com.veltera.im.R.layout.item_chat_bottom_emotion_layout);
      sKeys.put("layout/item_chat_bottom_iocn_layout_0", com.veltera.im.R.layout.item_chat_bottom_iocn_layout);
      sKeys.put("layout/item_chat_group_list_0", com.veltera.im.R.layout.item_chat_group_list);
      sKeys.put("layout/item_chat_group_user_list_0", com.veltera.im.R.layout.item_chat_group_user_list);
      sKeys.put("layout/item_chat_list_come_layout_0", com.veltera.im.R.layout.item_chat_list_come_layout);
      sKeys.put("layout/item_chat_list_notice_layout_0", com.veltera.im.R.layout.item_chat_list_notice_layout);
      sKeys.put("layout/item_chat_list_own_layout_0", com.veltera.im.R.layout.item_chat_list_own_layout);
      sKeys.put("layout/item_choice_friend_list_0", com.veltera.im.R.layout.item_choice_friend_list);
      sKeys.put("layout/item_contact_list_0", com.veltera.im.R.layout.item_contact_list);
      // layout/item_contact_list_header_0 and layout/item_contact_list_0 are distinct keys
      // pointing to distinct R.layout values.
      sKeys.put("layout/item_contact_list_header_0", com.veltera.im.R.layout.item_contact_list_header);
      sKeys.put("layout/item_custom_emotion_list_0", com.veltera.im.R.layout.item_custom_emotion_list);
      sKeys.put("layout/item_family_member_list_0", com.veltera.im.R.layout.item_family_member_list);
      sKeys.put("layout/item_hongbao_receive_list_0", com.veltera.im.R.layout.item_hongbao_receive_list);
      sKeys.put("layout/item_inventroy_0", com.veltera.im.R.layout.item_inventroy);
      sKeys.put("layout/item_main_friend_list_layout_0", com.veltera.im.R.layout.item_main_friend_list_layout);
      sKeys.put("layout/item_main_message_layout_0", com.veltera.im.R.layout.item_main_message_layout);
      sKeys.put("layout/item_my_collection_type_list_0", com.veltera.im.R.layout.item_my_collection_type_list);
      sKeys.put("layout/item_phone_contact_list_0", com.veltera.im.R.layout.item_phone_contact_list);
      sKeys.put("layout/item_plugin_list_0", com.veltera.im.R.layout.item_plugin_list);
      sKeys.put("layout/item_selected_feiend_list_0", com.veltera.im.R.layout.item_selected_feiend_list);
      sKeys.put("layout/item_user_list_0", com.veltera.im.R.layout.item_user_list);
      sKeys.put("layout/item_video_group_layout_0", com.veltera.im.R.layout.item_video_group_layout);
      sKeys.put("layout/item_voice_chat_layout_0", com.veltera.im.R.layout.item_voice_chat_layout);
      sKeys.put("layout/layout_send_message_bar_0", com.veltera.im.R.layout.layout_send_message_bar);
      sKeys.put("layout/merge_panel_content_0", com.veltera.im.R.layout.merge_panel_content);
      sKeys.put("layout/message_audio_layout_0", com.veltera.im.R.layout.message_audio_layout);
      sKeys.put("layout/message_emotion_layout_0", com.veltera.im.R.layout.message_emotion_layout);
      sKeys.put("layout/message_hongbao_layout_0", com.veltera.im.R.layout.message_hongbao_layout);
      sKeys.put("layout/message_image_layout_0", com.veltera.im.R.layout.message_image_layout);
      sKeys.put("layout/message_location_layout_0", com.veltera.im.R.layout.message_location_layout);
      sKeys.put("layout/message_name_card_layout_0", com.veltera.im.R.layout.message_name_card_layout);
      sKeys.put("layout/message_plugin_layout_0", com.veltera.im.R.layout.message_plugin_layout);
      sKeys.put("layout/message_text_layout_0", com.veltera.im.R.layout.message_text_layout);
      sKeys.put("layout/message_video_layout_0", com.veltera.im.R.layout.message_video_layout);
      sKeys.put("layout/personal_top_bar_layout_0", com.veltera.im.R.layout.personal_top_bar_layout);
      sKeys.put("layout/sub_panel_content_0", com.veltera.im.R.layout.sub_panel_content);
      sKeys.put("layout/view_chat_image_menu_0", com.veltera.im.R.layout.view_chat_image_menu);
      sKeys.put("layout/view_chat_onlong_layout_0", com.veltera.im.R.layout.view_chat_onlong_layout);
      sKeys.put("layout/view_collection_onlong_popup_0", com.veltera.im.R.layout.view_collection_onlong_popup);
      sKeys.put("layout/view_forward_layout_0", com.veltera.im.R.layout.view_forward_layout);
      sKeys.put("layout/view_friend_card_layout_0", com.veltera.im.R.layout.view_friend_card_layout);
      sKeys.put("layout/view_game_licensed_login_0", com.veltera.im.R.layout.view_game_licensed_login);
      sKeys.put("layout/view_game_login_0", com.veltera.im.R.layout.view_game_login);
      sKeys.put("layout/view_im_imageview_0", com.veltera.im.R.layout.view_im_imageview);
      sKeys.put("layout/view_im_selecte_imageview_0", com.veltera.im.R.layout.view_im_selecte_imageview);
      sKeys.put("layout/view_item_layout_0", com.veltera.im.R.layout.view_item_layout);
      sKeys.put("layout/view_jinianguan_list_item_0", com.veltera.im.R.layout.view_jinianguan_list_item);
      sKeys.put("layout/view_menu_main_0", com.veltera.im.R.layout.view_menu_main);
      sKeys.put("layout/view_message_list_0", com.veltera.im.R.layout.view_message_list);
      sKeys.put("layout/view_open_hongbao_layout_0", com.veltera.im.R.layout.view_open_hongbao_layout);
      sKeys.put("layout/view_page_gallery_item_0", com.veltera.im.R.layout.view_page_gallery_item);
      sKeys.put("layout/view_payment_method_spinner_layout_0", com.veltera.im.R.layout.view_payment_method_spinner_layout);
      sKeys.put("layout/view_red_pay_password_layout_0", com.veltera.im.R.layout.view_red_pay_password_layout);
      // This is the last of the 142 entries. A layout added to the module needs an entry here, a
      // put in INTERNAL_LAYOUT_ID_LOOKUP, a constant, and a case in the switch method whose block
      // its number falls in. Without all four, one of the lookups returns 0 or null for it.
      sKeys.put("layout/view_user_info_menu_main_0", com.veltera.im.R.layout.view_user_info_menu_main);
    }
  }
}
