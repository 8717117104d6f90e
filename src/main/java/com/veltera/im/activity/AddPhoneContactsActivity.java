/*
 * Finds which phone contacts belong to registered users and lets the user send them friend
 * requests. loadContects reads every phone row from the device, and getFormatPhone normalises each
 * number. onCreate joins the numbers into one comma-separated request, and the response's users
 * are matched back to contacts by phone, given an initial letter and sorted. userList holds all
 * matched users and searchList the filtered subset. The search field swaps the adapter between the
 * two, and a row button sends a friend request after confirmation.
 */
package com.veltera.im.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.Adapter.PhoneContactsAdpter;
import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityAddPhoneContactsBinding;
import com.veltera.im.manager.DialogManager;
import com.veltera.im.utils.CommonUtil;
import com.veltera.im.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPhoneContactsActivity extends FitterBaseActivity implements View.OnClickListener, ItemClickListener {
    private ActivityAddPhoneContactsBinding mBinding;
    private PhoneContactsAdpter contactsAdpter;
    /**
     * Raw device contacts with normalised numbers; a number that is not a mainland mobile is kept
     * as an empty string.
     */
    private List<UserInfo> contactList = new ArrayList<>();
    /**
     * Users returned by the server, named after the matching contact; the adapter is created on
     * this list.
     */
    private List<UserInfo> userList = new ArrayList<>();
    /**
     * Reused filter buffer, cleared on every text change before it is filled again.
     */
    private List<UserInfo> searchList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityAddPhoneContactsBinding) getViewData(AddPhoneContactsActivity.this, R.layout.activity_add_phone_contacts);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddPhoneContactsActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.phoneContacts.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) mBinding.phoneContacts.getItemAnimator()).setSupportsChangeAnimations(false);
        contactsAdpter = new PhoneContactsAdpter(AddPhoneContactsActivity.this, userList);
        mBinding.phoneContacts.setAdapter(contactsAdpter);
        contactsAdpter.setOnItemClickListener(this);

        mBinding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                searchList.clear();
                if (s != null) {
                    String search = s.toString();
                    // An empty query restores the full matched list.
                    if (s.toString().equals("")) {
                        contactsAdpter.refreshData(userList);
                    } else {
                        // With no matched users the list is not refreshed for a non-empty query.
                        if (userList.size() > 0) {
                            for (UserInfo searchFriendEntity : userList) {
                                // Prefix match on the display name (the contact's name after
                                // matching) or on info (the server's name). It is case-sensitive,
                                // so "Li" matches "Lily" but "li" does not.
                                if (searchFriendEntity.getName().startsWith(search) || searchFriendEntity.getInfo().startsWith(search)) {
                                    searchList.add(searchFriendEntity);
                                }
                            }
                            contactsAdpter.refreshData(searchList);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Every number is followed by a comma, empty ones included. Two contacts A and B give
        // "A,B,".
        String phone = "";
        contactList = loadContects(this);
        // Without contacts no request is sent and the list stays empty.
        if (contactList.size() > 0) {
            for (UserInfo userInfo : contactList) {
                phone = phone + userInfo.phone + ",";
            }
            SendRequest.matchUserPhone(ImApplication.userInfo.token, phone, new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    showLoadingDialog();
                }

                @Override
                public void onAfter(int id) {
                    hideLoadingDialog();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.show("请求错误");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);

                        int length = jsonArray.length();
                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                UserInfo userInfo = UserInfo.getInstanceFromJson(jsonObject);
                                // The first contact with an equal number wins. Its name becomes
                                // the shown name and the server's name moves into info, while an
                                // unmatched user keeps its server name.
                                for (UserInfo user : contactList) {
                                    if (user.phone.equals(userInfo.phone)) {
                                        userInfo.setInfo(userInfo.name);
                                        userInfo.setName(user.name);
                                        break;
                                    }
                                }
                                CommonUtil.setUserInitialLetter(userInfo);
                                userList.add(userInfo);
                            }
                            // A fresh UserInfo serves as the Comparator, which orders the list by
                            // the initial letters set just above.
                            Collections.sort(userList, new UserInfo());
                            contactsAdpter.refreshData(userList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivmenu) {
            mBinding.searchContainer.setVisibility(View.VISIBLE);
        } else if (id == R.id.search_back) {
            mBinding.searchContainer.setVisibility(View.GONE);
        } else if (id == R.id.back) {
            onBackPressed();
        }
    }

    /**
     * Queries the phone-number table, so a contact with two numbers gives two entries with the
     * same name. The cursor is read to the end and then closed.
     */
    public static List<UserInfo> loadContects(Context context) {

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);

        List<UserInfo> users = new ArrayList<>();

        while (cursor.moveToNext()) {

            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            number = getFormatPhone(number);
            UserInfo info = new UserInfo();
            info.setName(name);
            info.setPhone(number);
            users.add(info);
        }

        cursor.close();

        return users;
    }

    // 去掉分隔符和 +86 前缀，非大陆手机号返回空串
    private static String getFormatPhone(String oldStrPhone) {

        StringBuffer strPhone = new StringBuffer();

        String phone = oldStrPhone.replace("-", "").replace(" ", "");

        // Matches an optional "+", an optional "86", then "1" and ten more digits. "+86 1xx xxxx
        // xxxx" becomes "+861xxxxxxxxxx" after removing spaces and passes.
        String patternStr = "^((\\+{0,1}86){0,1})1[0-9]{10}";
        boolean result = Pattern.compile(patternStr).matcher(phone).matches();
        if (result) {
            // The anchored pattern finds the prefix once, even when it is empty. appendReplacement
            // drops it and appendTail copies the eleven remaining digits.
            String patternStr1 = "^((\\+{0,1}86){0,1})";
            Matcher matcher = Pattern.compile(patternStr1).matcher(phone);
            while (matcher.find()) {
                matcher.appendReplacement(strPhone, "");
            }
            matcher.appendTail(strPhone);
        }
        return strPhone.toString();
    }

    @Override
    public void onItemClick(Object object, int position) {
        Intent intent = new Intent(AddPhoneContactsActivity.this, UserInfoActivity.class);
        // Cast without a type check, unlike onButtonClick.
        UserInfo userInfo = (UserInfo) object;
        intent.putExtra("user", userInfo);
        startActivity(intent);
    }

    @Override
    public void onButtonClick(Object object, int position) {
        if (object instanceof UserInfo) {
            final UserInfo userInfo = (UserInfo) object;
            // Only the right button sends the request; the left one does nothing but close the
            // dialog. A success shows a toast and leaves the row unchanged.
            DialogManager.ShowConfirmDialog(AddPhoneContactsActivity.this, "申请加为好友？", new DialogManager.Listener() {
                @Override
                public void onItemRight() {

                    SendRequest.addFriends(ImApplication.userInfo.token, userInfo.id, new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                            showLoadingDialog();
                        }

                        @Override
                        public void onAfter(int id) {
                            hideLoadingDialog();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.show("请求错误");
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                                if (jsonObject.getBoolean("success")) {
                                    ToastUtils.show("已发送");
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    });

                }

                @Override
                public void onItemLeft() {

                }
            });
        }
    }
}
