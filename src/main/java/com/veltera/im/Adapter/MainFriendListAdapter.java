/*
 * Binds a contact list to rows that show letter headers, group dividers, an avatar, and either the
 * name or the remark. When setType has chosen the add mode, each row also gets a button that sends
 * an add-friend request. The section helpers map a row to the upper-cased first letter of its
 * pinyin, and map that letter back to the first row that has it; onBindItem uses them to place
 * headers, so rows that share an initial must be adjacent. Row clicks go to the AdapterEvents
 * handler if one is set.
 */
package com.veltera.im.Adapter;

import android.content.Context;
import android.view.View;

import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.CustomEvents.AdapterEvents;
import com.veltera.im.R;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ItemContactListBinding;
import com.veltera.im.utils.GlideLoader;
import com.veltera.im.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFriendListAdapter extends BaseRecyclerAdapter<UserInfo, ItemContactListBinding> {

    /**
     * These fields hold the same context and list that are passed to the base constructor, and
     * this class's own code reads them.
     */
    private Context mContext;
    private List<UserInfo> mList;
    private AdapterEvents mEvents;
    private String mtype;

    public MainFriendListAdapter(Context context, List list) {
        super(context, list);
        this.mContext = context;
        this.mList = list;


    }


    /**
     * Only the exact value 添加 turns on the add-status button in each row, so set it before the
     * rows are bound.
     */
    public void setType(String str) {
        this.mtype = str;
    }

    @Override
    protected void onBindItem(final ItemContactListBinding item, final UserInfo bean, final int position) {

        if (mList != null && mList.size() > 0) {
            // The header shows only on the first row of its initial group. A recycled row drops
            // the divider it showed before.
            int section = getSectionForPosition(position);
            item.division.setVisibility(View.GONE);
            // Take the pinyins anna, bob and ben. Row 0 gives section 65 and is the first A row,
            // so its header shows a. Row 1 is the first B row, so its header shows b. Row 2 is not
            // the first B row, so its header is hidden.
            if (position == getPositionForSection(section)) {
                item.header.setVisibility(View.VISIBLE);
                String pingingStr = bean.getPingin();
                char pinginChar = pingingStr.charAt(0);
                // The header uses the first pinyin character as stored, not upper-cased.
                item.header.setText(pinginChar + "");

            } else {
                item.header.setVisibility(View.GONE);
                // A divider marks the last row of a group when the next row starts with another
                // letter. The first row of a group never reaches this check.
                if (position + 1 < mList.size()) {
                    if (bean.getPingin().toUpperCase().charAt(0) != mList.get(position + 1).getPingin().toUpperCase().charAt(0)) {
                        //添加线
                        item.division.setVisibility(View.VISIBLE);
                    }

                }

            }

            GlideLoader.LoderAvatar(mContext, bean.getIcon(), item.ivAvatar, 100);

        }

        // The click handler is attached only if setEvents ran before this row was bound.
        if (mEvents != null) {
            item.viewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEvents.Click(bean);
                }
            });
        }


        // A non-empty remark hides the name view and shows the remark view in its place.
        if (bean.getRemark() != null && !bean.getRemark().equals("")) {
            item.tvName.setVisibility(View.GONE);
            item.tvRemark.setVisibility(View.VISIBLE);
        } else {
            item.tvName.setVisibility(View.VISIBLE);
            item.tvRemark.setVisibility(View.GONE);

        }

        item.setUserinfo(bean);

        //用于 添加朋友显示
        if (mtype != null && mtype.equals("添加")) {
            item.addStatus.setVisibility(View.VISIBLE);

            // A friends value of 0 leaves the button active as 添加, while 1 (已添加) and 3 (已拒绝)
            // disable it. Disabled views receive no clicks, so only active buttons send requests.
            if (bean.friends == 0) {
                item.addStatus.setSelected(true);
                item.addStatus.setEnabled(true);
                item.addStatus.setText("添加");
            }

            if (bean.friends == 1) {
                item.addStatus.setSelected(false);
                item.addStatus.setEnabled(false);
                item.addStatus.setText("已添加");
            }

            if (bean.friends == 3) {
                item.addStatus.setSelected(false);
                item.addStatus.setEnabled(false);
                item.addStatus.setText("已拒绝");
            }


            item.addStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request carries the signed-in user's token from ImApplication and this
                    // row's user id.
                    SendRequest.addFriends(ImApplication.userInfo.getToken(), bean.getId(), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.show("请求错误");
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            try {
                                // A reply that is not JSON or lacks a key is told as a request
                                // error, and the button stays unchanged.
                                JSONObject jobj = new JSONObject(response);
                                // On success, the button on the row view captured by this listener
                                // is set to 已发送. A sticky event keyed 更新好友 is also posted, so
                                // subscribers that register later still receive it.
                                if (jobj.getBoolean("success")) {
                                    item.addStatus.setSelected(false);
                                    item.addStatus.setEnabled(false);
                                    item.addStatus.setText("已发送");
                                    ToastUtils.show("已发送");
                                    UniteUpdateDataModel model = new UniteUpdateDataModel();
                                    model.setKey("更新好友");
                                    EventBus.getDefault().postSticky(model);

                                } else {
                                    // On failure, the server's msg text is shown and the button is
                                    // left as it was.
                                    ToastUtils.show(jobj.getString("msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.show("请求错误");
                            }
                        }
                    });
                }
            });


        }
    }


    public void setEvents(AdapterEvents events) {
        mEvents = events;
    }

    /**
     * The section is the character code of the first pinyin letter, upper-cased as
     * getPositionForSection compares it. An empty list gives 0.
     */
    public int getSectionForPosition(int position) {
        if (mList == null || mList.size() == 0) {
            return 0;
        } else {
            return mList.get(position).getPingin().toUpperCase().charAt(0);
        }
    }


    /**
     * Scans from the top and returns the first row whose upper-cased pinyin initial equals the
     * section, or -1 if no row matches. The work grows with the list length on every call.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mList.get(i).getPingin().substring(0, 1).toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected int getLayoutResId(int position) {
        return R.layout.item_contact_list;
    }
}
