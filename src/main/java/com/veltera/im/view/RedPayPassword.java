/*
 * Modal payment-password dialog for a red-packet payment. The caller sets the amount with
 * setMethod and a listener with setCustomClickEvents. A tap on the pay button swaps it for the
 * password field. When the field reports its input is finished, the password's hash is checked
 * with the server. On success the listener receives the field, carrying the hash in its tag, and
 * the dialog closes; on failure a toast shows the server message or a generic error, and the
 * dialog stays open. A spinner lists the payment methods; with only one entry it is disabled.
 */
package com.veltera.im.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.im.CustomEvents.CustomClickEvents;
import com.veltera.im.R;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ViewPaymentMethodSpinnerLayoutBinding;
import com.veltera.im.databinding.ViewRedPayPasswordLayoutBinding;
import com.veltera.im.utils.KeybordS;
import com.veltera.im.utils.StatusBarUtil;
import com.veltera.im.utils.ToastUtils;
import com.veltera.im.utils.UnitUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class RedPayPassword extends Dialog {
    private CustomClickEvents events;
    /**
     * Id of the selected payment method. It starts at 0, which matches the single entry added in
     * the constructor.
     */
    private int paymethod;
    private List<PayMent> paymethodMap = new ArrayList<>();
    /**
     * Amount last passed to setMethod. It is only used to fill the amount text.
     */
    private BigDecimal method;
    private Context mContext;
    /**
     * Only the one-argument constructor inflates and binds the layout; the other constructors
     * leave this null.
     */
    private ViewRedPayPasswordLayoutBinding mBinding;
    private View mainView;

    public RedPayPassword(Context context) {
        super(context, R.style.MyMiddleDialogStyle);
        this.mContext = context;
        mainView = LayoutInflater.from(context).inflate(R.layout.view_red_pay_password_layout, null);
        mBinding = DataBindingUtil.bind(mainView);
        // The password field stays hidden until the pay button is tapped.
        mBinding.etPaypwd.setVisibility(View.GONE);

        mBinding.etPaypwd.initStyle(R.drawable.bg_edittext_invite, 6, 1, R.color.splilinecolor, R.color.title_color, 40);
        mBinding.txAmount.setText("");

        // The only entry, so the spinner below is disabled.
        paymethodMap.add(new PayMent(0, "零钱", R.drawable.wallet_icon));

        mBinding.btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the button, shows the field and focuses it, so typing can start at once.
                mBinding.btnPayment.setVisibility(View.GONE);
                mBinding.etPaypwd.setVisibility(View.VISIBLE);
                mBinding.etPaypwd.setShowPwd(true);
                mBinding.etPaypwd.setFocus();
            }
        });

        mBinding.etPaypwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String text) {
                mBinding.etPaypwd.setShowPwd(true);
                if (paymethod == 0 || paymethod == 1) {

                } else if (paymethod == 2) {

                }
                // The field text is sent as its MD5, as updatePayPassword stores it. On success the
                // same hash is put on the field's tag, so the listener can read it from the view
                // passed to Click.
                final String payMd5 = com.veltera.baseim.utils.CommonUtil.payMD5(mBinding.etPaypwd.getPwdText());
                SendRequest.checkPaypwd(ImApplication.userInfo.getToken(), payMd5, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast. The typed password stays in the
                        // field.
                        ToastUtils.show("请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that is not JSON or lacks "success" is told as a request error,
                        // and the dialog stays open.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // Without a listener the dialog still closes on success, but the
                                // keyboard is not hidden explicitly.
                                if (events != null) {
                                    mBinding.etPaypwd.setTag(payMd5);
                                    events.Click(mBinding.etPaypwd, "密码校验成功");
                                    // The context passed to the constructor must be an Activity,
                                    // or this cast throws.
                                    KeybordS.hideInput((Activity) mContext);
                                }
                                dismiss();
                            } else {
                                // If the reply has no "msg", getString throws, and the catch below
                                // shows the generic error instead.
                                ToastUtils.show("" + jsonObject.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("请求错误");
                        }
                    }
                });

            }
        });

        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paymethodMap.size();
            }

            @Override
            public Object getItem(int i) {
                return paymethodMap.get(i);
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // A new row view is inflated on every call, and any recycled view is ignored.
                ViewPaymentMethodSpinnerLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_payment_method_spinner_layout, viewGroup, false);
                PayMent payMent = paymethodMap.get(i);
                binding.ivPaymentMethod.setImageResource(payMent.getIcon());
                binding.txPaymentMethod.setText(payMent.getTitle());
                return binding.getRoot();
            }
        };

        mBinding.spPaymentMethod.setAdapter(adapter);
        // With one method or none there is nothing to choose, so the spinner cannot be opened.
        if (adapter.getCount() <= 1) {
            mBinding.spPaymentMethod.setFocusable(false);
            mBinding.spPaymentMethod.setEnabled(false);
        }
        mBinding.spPaymentMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                paymethod = paymethodMap.get(i).getId();
                Log.e("选中:", paymethodMap.get(i).getTitle());
                // Switching method clears any digits already typed, so they are not submitted
                // under the new method.
                if (mBinding.etPaypwd.getVisibility() == View.VISIBLE) {
                    mBinding.etPaypwd.clearText();
                    mBinding.etPaypwd.setFocus();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Fixed content size of 284 by 282 dp with a 50 dp top margin, applied by setContentView
        // below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UnitUtils.dip2px(mContext, 284), UnitUtils.dip2px(mContext, 282));
        layoutParams.topMargin = UnitUtils.dip2px(mContext, 50);
        StatusBarUtil.setWindowStatusBarColor(this);

        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        // Places the window 100 dp below the top of the screen, since gravity is TOP.
        lp.y = UnitUtils.dip2px(mContext, 100);

        setContentView(mainView, layoutParams);

    }

    /**
     * Skips all setup, so the binding stays null and setMethod cannot be used on a dialog made
     * this way.
     */
    public RedPayPassword(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RedPayPassword(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public void setCustomClickEvents(CustomClickEvents customClickEvents) {
        this.events = customClickEvents;
    }

    public void setMethod(BigDecimal method) {
        this.method = method;
        // Always two decimals: 5 shows as "5.00" and 0.5 as "0.50". The amount must not be null.
        String format = new DecimalFormat("0.00").format(this.method.doubleValue());
        mBinding.txAmount.setText(format);
    }

    /**
     * One spinner row: the id copied into paymethod on selection, a label, and an icon drawable
     * resource.
     */
    class PayMent {
        int id;
        int icon;
        String title;

        PayMent(int id, String title, int icon) {
            this.id = id;
            this.title = title;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
