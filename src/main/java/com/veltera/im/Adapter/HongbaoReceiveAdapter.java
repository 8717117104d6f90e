/*
 * Binds each HongbaoReceive record to one list row that shows its amount, avatar, name, receive
 * time and a best marker. Every row uses the same layout.
 */
package com.veltera.im.Adapter;

import android.content.Context;
import android.view.View;

import com.veltera.baseim.utils.CommonUtil;
import com.veltera.im.R;
import com.veltera.im.databinding.ItemHongbaoReceiveListBinding;
import com.veltera.im.model.HongbaoReceive;
import com.veltera.im.utils.GlideLoader;

import java.util.List;

public class HongbaoReceiveAdapter extends BaseRecyclerAdapter<HongbaoReceive, ItemHongbaoReceiveListBinding> {


    public HongbaoReceiveAdapter(Context context) {
        super(context);
    }

    public HongbaoReceiveAdapter(Context context, List<HongbaoReceive> list) {
        super(context, list);
    }

    @Override
    protected void onBindItem(ItemHongbaoReceiveListBinding item, HongbaoReceive bean, int position) {
        // The stored amount is divided by 100 before formatting. For example, 1234 becomes 12.34,
        // is passed through CommonUtil.setDouble and then gets 元 appended.
        item.amountTv.setText(CommonUtil.setDouble(String.valueOf(Double.valueOf(bean.getReceiveAmount()) / 100.0)) + "元");
        GlideLoader.LoderAvatar(mContext, bean.getAvatarURL(), item.avatarImage, 100);
        item.nameTv.setText(bean.getName());
        item.receiveTimeTv.setText(bean.getReceiveTime());

        // Both branches set visibility because a recycled row may still show the marker from the
        // item it showed before.
        if (bean.isBest()) {
            item.best.setVisibility(View.VISIBLE);
        } else {
            item.best.setVisibility(View.GONE);
        }


    }

    @Override
    protected int getLayoutResId(int position) {
        return R.layout.item_hongbao_receive_list;
    }

}
