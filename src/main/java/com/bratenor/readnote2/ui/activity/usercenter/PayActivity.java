/*
 * Keeps two pieces of state across asynchronous calls: the radio group, filled from the server's
 * member items, and the id of the last created order. initView loads the items, buy() creates an
 * order from the checked item and launches payment, and onActivityResult uses the stored order id
 * to ask the server whether the order is paid. buy() must succeed before a payment result can be
 * confirmed, because only that success sets orderId.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bratenor.readnote2.R;
import com.bratenor.readnote2.bean.order.OrderInfo;
import com.bratenor.readnote2.net.base.NetManager;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.pingplusplus.android.Pingpp;

import java.util.Locale;

import app.api.OrderApi;
import app.router.RouterHub;

/**
 * The pay screen behind the VIP row and the limit prompts: the member description, the member
 * items on sale and a buy button. Buying creates an order for the chosen item and hands its charge
 * to Ping++; a success Ping++ reports is checked against the order on the server.
 */
@Route(path = "/PayModule/A_Pay")
public class PayActivity extends ReadNoteBaseActivity {
    /** The order state the server gives a paid order. */
    private static final int ORDER_PAID = 1;
    /**
     * Passed as the request tag on every OrderApi call from this screen.
     */
    private final String tag = PayActivity.class.getSimpleName();
    private RadioGroup itemsGroup;
    /**
     * Set only from the order-creation response in buy(); read when the payment result comes back.
     */
    private String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_pay;
    }

    @Override
    public void initView() {
        initStatusBar();
        findViewById(R.id.pay_back).setOnClickListener(v -> finish());
        // The description fragment comes from the router and replaces whatever is in the
        // pay_description container.
        Fragment description = new RouterHub().getReadNote2Router().getVipPayDescriptionFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.pay_description, description).commit();
        itemsGroup = findViewById(R.id.pay_items);
        findViewById(R.id.pay_buy).setOnClickListener(v -> buy());
        OrderApi.getInstance().queryMemberItems(this, tag, false, new NetManager.ResultListener() {
            @Override
            public void onSuccess(String result) {
                JSONArray items = JSON.parseObject(result).getJSONArray("data");
                // A response without a data array leaves the group empty; buy() then finds nothing
                // checked.
                for (int i = 0; items != null && i < items.size(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    RadioButton button = new RadioButton(PayActivity.this);
                    // A generated id lets the group check the button and lets buy() find it again
                    // with findViewById.
                    button.setId(android.view.View.generateViewId());
                    // The item id travels on the button's tag and is sent when the order is
                    // created.
                    button.setTag(item.getString("itemId"));
                    // Prices come in cents: a discountPrice of 1990 shows as 19.90 after the name.
                    button.setText(String.format(Locale.CHINA, "%s  ¥%.2f", item.getString("itemName"), item.getIntValue("discountPrice") / 100.0));
                    itemsGroup.addView(button);
                    // The first item is selected by default.
                    if (i == 0) itemsGroup.check(button.getId());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }
        });
    }

    private void buy() {
        // With nothing checked the group returns View.NO_ID, for which findViewById returns null,
        // so the user is prompted instead of an order being created.
        RadioButton chosen = findViewById(itemsGroup.getCheckedRadioButtonId());
        if (chosen == null) {
            showToast("请选择会员套餐");
            return;
        }
        OrderApi.getInstance().createPingppOrder(this, (String) chosen.getTag(), tag, true, new NetManager.ResultListener() {
            @Override
            public void onSuccess(String result) {
                // The data object is the charge for Ping++; its order_no is kept so the result can
                // be checked against this order.
                JSONObject charge = JSON.parseObject(result).getJSONObject("data");
                orderId = charge.getString("order_no");
                // Ping++ opens its payment screen and reports the outcome to onActivityResult with
                // REQUEST_CODE_PAYMENT.
                Pingpp.createPayment(PayActivity.this, charge.toJSONString());
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or with no data, are not Ping++ payment outcomes and
        // are ignored.
        if (requestCode != Pingpp.REQUEST_CODE_PAYMENT || data == null) {
            return;
        }
        // Any pay_result other than "success" ends here with a toast and no server query.
        if (!"success".equals(data.getStringExtra("pay_result"))) {
            showToast("支付未完成");
            return;
        }
        // Even after a reported success, the screen closes only when the server's order info says
        // the order is paid.
        OrderApi.getInstance().queryOrderInfo(this, orderId, tag, true, new NetManager.ResultListener() {
            @Override
            public void onSuccess(String result) {
                OrderInfo order = JSON.parseObject(result).getObject("data", OrderInfo.class);
                // A missing order or any status other than ORDER_PAID keeps the screen open with a
                // pending message.
                if (order != null && order.getStatus() == ORDER_PAID) {
                    showToast("支付成功");
                    finish();
                } else {
                    showToast("支付结果确认中");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }
        });
    }
}
