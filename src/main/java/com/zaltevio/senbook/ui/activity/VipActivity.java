/*
 * Shows the membership purchase screen: it loads the sellable plans into a horizontal list, lets
 * the user pick a plan and a payment channel, and places an order for them. initView builds the
 * dialog, the adapter over the shared plan list and the default channel, and initListen needs that
 * adapter; initData fetches recent paid orders for a scrolling ticker. The chosen plan, the
 * channel and the agreement checkbox live in currentPosition, payType and the binding, and toPay
 * reads all three. Login runs as a result request with code 2457, whose returned token is stored
 * before the user panel is refreshed; onResume also refreshes that panel on every return to the
 * screen.
 */
package com.zaltevio.senbook.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.zaltevio.senbook.R;
import com.zaltevio.senbook.adapter.VipPriceAdapter;
import com.zaltevio.senbook.config.InitAdConfig;
import com.zaltevio.senbook.databinding.ActivityVipBinding;
import com.zaltevio.senbook.util.LoginUtil;
import com.zaltevio.senbook.util.ResponseUtils;
import com.zaltevio.senbook.util.StatusBarUtils;
import com.umeng.socialize.UMShareAPI;
import com.web.common.activity.BaseActivity;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.SuccOrderBean;
import com.zsxf.framework.bean.SuccOrderDataBean;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;
import com.zsxf.framework.util.EmptyUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class VipActivity extends BaseActivity {

    private ActivityVipBinding binding;

    private PromptDialog promptDialog;

    private VipPriceAdapter vipPriceAdapter;
    /**
     * Plan list shared with vipPriceAdapter: the adapter holds this same instance, so getPriceData
     * fills it in place and only needs notifyDataSetChanged. Each item's itemSelect is "1" for the
     * chosen plan and "0" for the rest.
     */
    private ArrayList<RechageBean> list = new ArrayList<>();
    /**
     * Index into list of the chosen plan; 0 matches the first item that getPriceData marks
     * selected, and toPay checks it is within list bounds before use.
     */
    private int currentPosition = 0;

    /**
     * Payment channel sent with the order: 1 takes the WX path, 2 the Ali path. initPayType,
     * showXy, clickShowXy and the two channel layout clicks change it.
     */
    private int payType = 1;

    /**
     * Pay button clicks within 2500 ms of the last accepted one are dropped; lastClickTime starts
     * at 0, so the first click always passes.
     */
    private int MIN_CLICK_DELAY_TIME = 2500;
    private long lastClickTime = 0;

    @Override
    protected void getBinding() {
        binding = (ActivityVipBinding) dataBinding;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }


    @Override
    protected void initListen() {

        // Each agreement link opens WebActivity with a key under "url" and a title under "ysorxy";
        // WebActivity decides what to load for the key.
        binding.tvDyxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VipActivity.this, WebActivity.class)
                        .putExtra("url", "app.renewal.agreement")
                        .putExtra("ysorxy", "自动订阅协议"));
            }
        });

        binding.tvFwxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VipActivity.this, WebActivity.class)
                        .putExtra("url", "app.vip.service.protocol")
                        .putExtra("ysorxy", "会员服务协议"));
            }
        });

        binding.tvYhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VipActivity.this, WebActivity.class)
                        .putExtra("url", "app.protocol.url")
                        .putExtra("ysorxy", "用户协议"));
            }
        });

        binding.tvYszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VipActivity.this, WebActivity.class)
                        .putExtra("url", "app.privacy.url")
                        .putExtra("ysorxy", "隐私政策"));
            }
        });

        // Same login launch as login(); request code 2457 is what onActivityResult matches to read
        // the returned token.
        binding.rlLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VipActivity.this, LoginBaseActivity.class);
                intent.putExtra("myAppId", "YOUR_APP_ID");
                intent.putExtra("requestCode", 2457);
                intent.putExtra("resultKey", "resultKey");
                intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no","Umeng"));
                intent.putExtra("appVersion", "1.0.3");
                intent.putExtra("platform", "android");
                startActivityForResult(intent,2457);
            }
        });

        binding.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           // 获取当前时间
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Example: with the last accepted click at 10000 ms, a click at 12000 is ignored
                // because 2000 is not over 2500, while one at 12600 is accepted and becomes the
                // new lastClickTime.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    // Since && binds tighter than ||, this reads as (a WX flag set and payType 1)
                    // or (the ALI flag set and payType 2); a chosen channel whose flag is off ends
                    // in the network error below.
                    if ((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) && payType == 1 || InitPayConfig.ALI_INIT_FLAG && payType == 2) {
                        // The agreement checkbox must be ticked; clickShowXy clears it on every
                        // plan change, so the user confirms again for the new plan.
                        if(binding.cb.isChecked()){
                            toPay(payType);
                        }else{
                            Toast.makeText(VipActivity.this, "请先勾选相关协议", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Reached when the selected channel's init flag is false, so no order
                        // request is made.
                        promptDialog.showError("请检查网络后重启应用");
                    }
                }
            }
        });

        // Tapping a channel changes payType at once; the pay button reads it on its next accepted
        // tap.
        binding.layoutWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only acts when the icon is not already selected, so a repeat tap does nothing.
                if(!binding.ivPayTypeWeixin.isSelected()){
                    payType = 1;
                    updatePayChoose(payType);
                }
            }
        });

        binding.layoutZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!binding.ivPayTypeZhifubao.isSelected()){
                    payType = 2;
                    updatePayChoose(payType);
                }
            }
        });


        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  finish();
            }
        });

        // Needs vipPriceAdapter, which initAdapter creates during initView.
        vipPriceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                currentPosition = position;
                // Rewrites every item's flag so exactly one plan shows as selected before the
                // adapter redraws.
                for (int i = 0; i < list.size(); i++) {
                    if(i==currentPosition){
                        list.get(i).setItemSelect("1");
                    }else{
                        list.get(i).setItemSelect("0");
                    }
                }
                // The price is shown via Double.toString, so a sale price of 30 appears as "30.0",
                // and the plan name follows a slash.
                binding.tvCurrentPrice.setText(Double.toString(list.get(position).getSalePrice()));
                binding.tvPriceType.setText("/" + list.get(position).getName());
                vipPriceAdapter.notifyDataSetChanged();

                // Re-applies agreement links and channel visibility for the new plan and unticks
                // the checkbox.
                clickShowXy();
            }
        });
    }

    /**
     * Sets agreement links and channel visibility for the plan at currentPosition once prices
     * first load. signType 1 marks an auto-renew plan: it hides layoutWeixin and tvFwxy, shows
     * tvDyxy and the renewal note tvNext, and switches to payType 2 if the ALI flag is set. Other
     * plans show the service agreement and whichever channels have their flags set, falling back
     * to payType 2 when neither WX flag is set.
     */
    private void showXy(){
        if(list.get(currentPosition).getSignType()==1){
            //自动订阅
            binding.layoutWeixin.setVisibility(View.GONE);
            binding.tvFwxy.setVisibility(View.GONE);
            binding.tvDyxy.setVisibility(View.VISIBLE);
            binding.tvNext.setVisibility(View.VISIBLE);
            if (InitPayConfig.ALI_INIT_FLAG){
                payType = 2;
                updatePayChoose(payType);
                binding.layoutZhifubao.setVisibility(View.VISIBLE);
            }else{
                binding.layoutZhifubao.setVisibility(View.GONE);
            }
        }else{
            //非自动订阅
            binding.tvFwxy.setVisibility(View.VISIBLE);
            binding.tvDyxy.setVisibility(View.GONE);
            binding.tvNext.setVisibility(View.GONE);
            if ((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG)){
                binding.layoutWeixin.setVisibility(View.VISIBLE);
                // Only the icon selection is reset to the WX option here; payType keeps its
                // current value.
                updatePayChoose(1);
                if (InitPayConfig.ALI_INIT_FLAG){
                    binding.layoutZhifubao.setVisibility(View.VISIBLE);
                }else{
                    binding.layoutZhifubao.setVisibility(View.GONE);
                }
            }else{
                binding.layoutWeixin.setVisibility(View.GONE);
                if (InitPayConfig.ALI_INIT_FLAG){
                    payType = 2;
                    binding.layoutZhifubao.setVisibility(View.VISIBLE);
                    updatePayChoose(payType);
                }else{
                    binding.layoutZhifubao.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same visibility rules as showXy but run on each plan tap: it first unticks the agreement
     * checkbox, and for a plan that is not auto-renew with a WX flag set it leaves payType and the
     * icon selection as they were.
     */
    private void clickShowXy(){
        binding.cb.setChecked(false);
        if(list.get(currentPosition).getSignType()==1){
            //自动订阅
            binding.tvFwxy.setVisibility(View.GONE);
            binding.tvDyxy.setVisibility(View.VISIBLE);
            binding.layoutWeixin.setVisibility(View.GONE);
            binding.tvNext.setVisibility(View.VISIBLE);
            if (InitPayConfig.ALI_INIT_FLAG){
                payType = 2;
                updatePayChoose(payType);
                binding.layoutZhifubao.setVisibility(View.VISIBLE);
            }else{
                binding.layoutZhifubao.setVisibility(View.GONE);
            }
        }else{
            //非自动订阅
            binding.tvFwxy.setVisibility(View.VISIBLE);
            binding.tvDyxy.setVisibility(View.GONE);
            binding.tvNext.setVisibility(View.GONE);
            if ((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG)){
                binding.layoutWeixin.setVisibility(View.VISIBLE);
                if (InitPayConfig.ALI_INIT_FLAG){
                    binding.layoutZhifubao.setVisibility(View.VISIBLE);
                }else{
                    binding.layoutZhifubao.setVisibility(View.GONE);
                }
            }else{
                binding.layoutWeixin.setVisibility(View.GONE);
                if (InitPayConfig.ALI_INIT_FLAG){
                    payType = 2;
                    binding.layoutZhifubao.setVisibility(View.VISIBLE);
                    updatePayChoose(payType);
                }else{
                    binding.layoutZhifubao.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Mirrors a channel value onto the two selection icons; any value other than 2 selects the WX
     * icon.
     */
    private void updatePayChoose(int type){
       if(type==1){
           binding.ivPayTypeWeixin.setSelected(true);
           binding.ivPayTypeZhifubao.setSelected(false);
       }else if(type==2){
           binding.ivPayTypeWeixin.setSelected(false);
           binding.ivPayTypeZhifubao.setSelected(true);
       }else{
           binding.ivPayTypeWeixin.setSelected(true);
           binding.ivPayTypeZhifubao.setSelected(false);
       }
    }

    /**
     * Places an order for the plan at currentPosition with the given channel, or opens login when
     * no user is logged in. The request is asynchronous; its response is unwrapped, checked for
     * code "0", then handed to the channel's payment flow.
     */
    private void toPay(int payType){
        try {
            if(list==null || list.size() ==0){
                promptDialog.showError("获取不到支付产品");
            }
            // Without login no order is sent; login() opens the login screen and the user must tap
            // pay again after returning.
            if(ResponseUtils.isLogin()){
                // An out-of-range position sends nothing and shows no message.
                if(currentPosition>=0 && currentPosition<list.size()){
                    RechageBean rechageBean = list.get(currentPosition);
                    ReqOrderBean reqBean = new ReqOrderBean();
                    reqBean.setPayType(payType);
                    reqBean.setToken(ResponseUtils.getUserToken());
                    reqBean.setAppId("YOUR_APP_ID");
                    reqBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no"));
                    reqBean.setProductId(rechageBean.getProductId());
                    // The surrounding try only covers building and sending the request; these
                    // callbacks run later when the response arrives, so exceptions inside them are
                    // not caught by it.
                    RequestGetOrderInfo.getData(reqBean,new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Log.e(TAG,"getPrepayId error=====" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            // getRealResponse unwraps the raw body; the same unwrapped text is
                            // then parsed twice, once for the status and once for the order.
                            String realResponse = ResponseBaseUtils.getRealResponse(response);
                            Log.d(TAG,"getPrepayId success=====" + realResponse);
                            if(EmptyUtils.isNotEmpty(realResponse)){
                                RespCommon respCommon = new Gson().fromJson(realResponse, RespCommon.class);
                                // Parsed first as RespCommon to read code and msg; only code "0"
                                // goes on to the full RespOrderBean parse, any other code shows
                                // msg.
                                if (respCommon!=null && "0".equals(respCommon.getCode())) {
                                    RespOrderBean orderBean = new Gson().fromJson(realResponse, RespOrderBean.class);
                                    if(payType==1){
                                        // A non-blank mwebUrl selects the web payment page, opened
                                        // for result with code 2184 and carrying the trade number
                                        // and pay domain; a blank one uses the in-app WX payment
                                        // through WXPayUtil.
                                        if(!StringUtils.isTrimEmpty(orderBean.getData().getMwebUrl())){
                                            Intent intent = new Intent(VipActivity.this, PayWebBaseActivity.class);
                                            intent.putExtra("appId","YOUR_APP_ID");
                                            intent.putExtra("title","正在支付...");
                                            intent.putExtra("url", orderBean.getData().getMwebUrl());
                                            intent.putExtra("outTradeNo", orderBean.getData().getOutTradeNo());
                                            intent.putExtra("domain", orderBean.getData().getPayDomain());
                                            intent.putExtra("requestCode", 2184);
                                            intent.putExtra("resultKey","resultKey");
                                            startActivityForResult(intent,2184);
                                        }else{
                                            WXPayUtil.startPay(orderBean,rechageBean);
                                        }
                                    } else if(payType==2){
                                        // On success the order's prepayid is reported through
                                        // notifyOrder and login data is refreshed with updateLogin
                                        // so member status can update; failure only shows a
                                        // message.
                                        AlipayUtils aliPayUtils = new AlipayUtils(VipActivity.this, new NotifyListener() {
                                            @Override
                                            public void success(Object o) {
                                                promptDialog.showSuccess("支付成功");
                                                AlipayUtils.notifyOrder(orderBean.getData().getPrepayid());
                                                ResponseUtils.updateLogin();
                                            }

                                            @Override
                                            public void error(Object o) {
                                                promptDialog.showError("支付失败");
                                            }
                                        });
                                        aliPayUtils.startPay(orderBean,rechageBean);
                                    }
                                }else{
                                    promptDialog.showError(respCommon.getMsg());
                                }
                            }else{
                                promptDialog.showError("支付异常");
                            }
                        }
                    });
                }
            }else{
                login();
            }
        }catch (Exception e){
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }

    }

    /**
     * Opens the login screen with the app id, the stored channel number (defaulting to "Umeng"
     * when none is stored), version and platform, for result code 2457.
     */
    private void login(){
        Intent intent = new Intent(VipActivity.this, LoginBaseActivity.class);
        intent.putExtra("myAppId", "YOUR_APP_ID");
        intent.putExtra("requestCode", 2457);
        intent.putExtra("resultKey", "resultKey");
        intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no","Umeng"));
        intent.putExtra("appVersion", "1.0.3");
        intent.putExtra("platform", "android");
        startActivityForResult(intent,2457);
    }

    @Override
    protected void initData() {
        getSuccOrderList();
    }

    /**
     * Fetches page 1 with a page size of 20 of paid orders and, when rows come back, fills the
     * order ticker. Network errors and unsuccessful responses are only logged and leave the ticker
     * as it was.
     */
    private void getSuccOrderList() {
        try {
            ReqOrderBean reqOrderBean = new ReqOrderBean();
            reqOrderBean.setAppId("YOUR_APP_ID");
            reqOrderBean.setPageIndex("1");
            reqOrderBean.setPageSize("20");
            RequestGetOrderInfo.getSuccListData(reqOrderBean,new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回:" + realResponse);
                   // isSuccess judges the unwrapped text before it is parsed into
                   // SuccOrderDataBean.
                   if(ResponseBaseUtils.isSuccess(realResponse)){
                       SuccOrderDataBean succOrderDataBean = new Gson().fromJson(realResponse, SuccOrderDataBean.class);
                       if(succOrderDataBean!=null){
                         if(CollectionUtils.isNotEmpty(succOrderDataBean.getRows())){
                             updateSuccOrder(succOrderDataBean.getRows());
                         }
                       }
                   }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Error:" + e);
        }
    }

    /**
     * Makes the ticker visible and adds one page per order; each page lists that order and the
     * next two, wrapping to the start. Example with 2 orders: page 0 shows orders 0, 1, 0 and page
     * 1 shows 1, 0, 1.
     */
    private void updateSuccOrder(List<SuccOrderBean> succOrderList){
        try {
            binding.vfSuccOrder.setVisibility(View.VISIBLE);
            binding.vfSuccOrder.startFlipping();
            for (int i = 0; i < succOrderList.size(); i++) {
                SuccOrderBean succOrder = succOrderList.get(i);
                View parentView = View.inflate(this, R.layout.item_flipper_base, null);
                LinearLayout linearLayout = parentView.findViewById(R.id.item_container);
                View childView = View.inflate(this, R.layout.item_flipper_child_base, null);
                // Masked user name built by getPhone, followed by the order time and product name.
                String phone = getPhone(succOrder.getUserName());
                String conText = phone + "   " + succOrder.getTimes() + "   购买" + succOrder.getName();
                ImageView avatar = childView.findViewById(R.id.item_avatar);
                TextView itemContent = childView.findViewById(R.id.item_content);
                itemContent.setText(conText);
                if (!TextUtils.isEmpty(succOrder.getAvatar())) {
                    Glide.with(this).load(succOrder.getAvatar()).into(avatar);
                }
                linearLayout.addView(childView);
                // j runs over 1 and 2, giving the two rows after the first on this page.
                for (int j = 1; j < 3; j++) {
                    addSuccOrder(succOrderList, i + j, linearLayout);
                }
                binding.vfSuccOrder.addView(parentView);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error:" + e);
        }
    }

    /**
     * Appends one ticker row for the order at position, wrapping with modulo when position is past
     * the end; it adds nothing for a null or empty list or a null entry.
     */
    private void addSuccOrder(List<SuccOrderBean> succOrderList, int position, LinearLayout linearLayout) {
        if (succOrderList != null && succOrderList.size() > 0) {
            //配置数据如果越界了取余
            SuccOrderBean succOrder;
            // position + 1 > size is the same test as position >= size. Example: size 4 and
            // position 5 gives index 5 % 4 = 1.
            if (position + 1 > succOrderList.size()) {
                //说明下标越界了，这里根据下标取余
                succOrder = succOrderList.get(position % succOrderList.size());
            } else {
                succOrder = succOrderList.get(position);
            }
            if (succOrder != null) {
                View childView = View.inflate(this, R.layout.item_flipper_child_base, null);
                String phone = getPhone(succOrder.getUserName());
                String conText = phone + "   " + succOrder.getTimes() + "   购买" + succOrder.getName();
                ImageView avatar = childView.findViewById(R.id.item_avatar);
                TextView itemContent = childView.findViewById(R.id.item_content);
                itemContent.setText(conText);
                if (!TextUtils.isEmpty(succOrder.getAvatar())) {
                    Glide.with(this).load(succOrder.getAvatar()).into(avatar);
                }
                linearLayout.addView(childView);
            }
        }
    }

    /**
     * Masks a user name for display as its first character, five stars and its last two
     * characters, so "abcdef" becomes "a*****ef". Null, empty and names shorter than 3 characters
     * are returned unchanged.
     */
    private String getPhone(String phone) {
        if (EmptyUtils.isNotEmpty(phone) && phone.length() >= 3) {
            return phone.substring(0, 1) + "*****" + phone.substring(phone.length() - 2);
        } else {
            return phone;
        }
    }

    /**
     * Order matters: the dialog must exist before any message is shown, and initAdapter creates
     * vipPriceAdapter and starts the price request.
     */
    @Override
    protected void initView() {
        initDialog();
        initAdapter();
        initPayType();
        //注册到微信
        WXPayUtil.registerApp(this);
    }

    /**
     * Defaults to payType 1, then hides each channel whose flags are off and moves payType and the
     * icon to the other channel when that one is available. With no flag set, both layouts are
     * hidden and payType stays 1.
     */
    private void initPayType(){
        payType = 1;
        binding.ivPayTypeWeixin.setSelected(true);
        if (!(InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG)){
            binding.layoutWeixin.setVisibility(View.GONE);
            if (InitPayConfig.ALI_INIT_FLAG){
                payType = 2;
                binding.ivPayTypeZhifubao.setSelected(true);
            }
        }
        if (!InitPayConfig.ALI_INIT_FLAG){
            binding.layoutZhifubao.setVisibility(View.GONE);
            if ((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG)){
                payType = 1;
                binding.ivPayTypeWeixin.setSelected(true);
            }
        }
    }

    /**
     * The adapter wraps list itself, so plans the price response adds to list later appear after
     * notifyDataSetChanged.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rechageRecView.setLayoutManager(manager);
        getPriceData();
        vipPriceAdapter = new VipPriceAdapter(R.layout.item_vip_price,list);
        binding.rechageRecView.setAdapter(vipPriceAdapter);
    }

    /**
     * Loads the plans with the user's token, appends them to list, marks the first as selected,
     * shows its price and name, and applies showXy. A response that does not parse to code "0", or
     * that has null data, changes nothing on screen.
     */
    private void getPriceData(){
        try{
            ReqRechageBean reqRechageBean = new ReqRechageBean();
            reqRechageBean.setAppId("YOUR_APP_ID");
            reqRechageBean.setToken(ResponseUtils.getUserToken());
            RequestGetProductInfo.getData(reqRechageBean,new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "h返回:" + realResponse);
                    RespRechageBean respRechageBean = new Gson().fromJson(realResponse, RespRechageBean.class);
                    if(respRechageBean!=null && "0".equals(respRechageBean.getCode())){
                        if(respRechageBean.getData()!=null) {
                            // addAll appends to what list already holds, so items from a later
                            // call would follow the earlier ones.
                            list.addAll(respRechageBean.getData());
                            if (list.size() > 0) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (j == 0) {
                                        list.get(j).setItemSelect("1");
                                    } else {
                                        list.get(j).setItemSelect("0");
                                    }
                                }
                            }
                            vipPriceAdapter.notifyDataSetChanged();
                            binding.tvCurrentPrice.setText(Double.toString(list.get(0).getSalePrice()));
                            binding.tvPriceType.setText("/" + list.get(0).getName());

                            showXy();

                            // Each auto-renew plan overwrites tvNext, so the last signType 1 plan
                            // in list sets the renewal amount shown.
                            for (RechageBean rechageBean:list) {
                                if(rechageBean.getSignType()==1) {
                                    binding.tvNext.setText("体验结束后" + rechageBean.getSingleAmount() + "元/月" + getResources().getString(R.string.price_next));
                                }
                            }
                        }
                    }
                }
            });
        }catch (Exception e){
            Log.e(TAG, "h返回:" + e);
        }
    }

    private void initDialog(){
        // One dialog serves every success and error message on this screen, with an 800 ms view
        // animation.
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(800);
    }

    @Override
    protected void initStatusBarHeight() {
        // The top bar's height is set to the status bar height by changing its layout params in
        // place.
        ViewGroup.LayoutParams params = binding.myTopbar.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the user panel catches up after login or payment;
        // a logged-out user sees the login prompt and the default logo.
        if(ResponseUtils.isLogin()){
            LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
                @Override
                public void success(RespUserInfoBean.UserInfo userInfo) {
                    setViewInfo(userInfo);
                }

                @Override
                public void error(String errorMsg) {
                    Toast.makeText(VipActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                }
            });
        }else{
            binding.rechageUsername.setText("请点击登录");
            binding.tvUserDesc.setText("登录体验更多");
            binding.ivVipTip.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.logo).fitCenter().into(binding.ivUserHeard);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to UMShareAPI first, then a login result with code 2457 and non-null data is
        // handled here.
        UMShareAPI.get(VipActivity.this).onActivityResult(requestCode, resultCode, data);
        if(requestCode==2457 && data!=null){
            try {
                // The login screen returns the token under the "resultKey" extra; an empty value
                // leaves the stored token unchanged.
                String result = data.getStringExtra("resultKey");
                if(!StringUtils.isEmpty(result)) {
                    //更新用户中心缓存数据
                    ResponseUtils.setUserToken(result);
                    LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
                        @Override
                        public void success(RespUserInfoBean.UserInfo userInfo) {
                            setViewInfo(userInfo);
                        }

                        @Override
                        public void error(String errorMsg) {
                            Toast.makeText(VipActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the user panel. ivVipTip is visible only when InitAdConfig.isOpenPayFlag() is true;
     * its icon and the description come from ResponseUtils.isVipUser(), with the remaining days
     * from getExpiresDateDays(). A blank avatar falls back to the logo.
     */
    private void setViewInfo(RespUserInfoBean.UserInfo userInfo){
        binding.rechageUsername.setText(userInfo.getUserName());
        if(InitAdConfig.isOpenPayFlag()) {
            binding.ivVipTip.setVisibility(View.VISIBLE);
        }else{
            binding.ivVipTip.setVisibility(View.GONE);
        }
        if(!StringUtils.isEmpty(userInfo.getAvatar())) {
            Glide.with(this).load(userInfo.getAvatar()).fitCenter().into(binding.ivUserHeard);
        }else{
            Glide.with(this).load(R.drawable.logo).fitCenter().into(binding.ivUserHeard);
        }
        if(ResponseUtils.isVipUser()){
            binding.ivVipTip.setImageResource(R.mipmap.ic_vip_s);
            binding.tvUserDesc.setText("你的会员还剩" + ResponseUtils.getExpiresDateDays() + "天");
        }else{
            binding.ivVipTip.setImageResource(R.mipmap.ic_vip_n);
            binding.tvUserDesc.setText("您还不是会员哦~");
        }
    }
}
