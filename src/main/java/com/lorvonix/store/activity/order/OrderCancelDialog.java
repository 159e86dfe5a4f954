/*
 * Shows a confirm-or-cancel dialog in which the user picks a cancellation reason from radio
 * buttons built from the app config's reason list, then hands that reason's type code to the
 * caller's yes listener. Set the title and button texts before the dialog is first shown, because
 * onCreate reads them once, through initView, initData and initEvent in that order. Listeners are
 * read only at click time, so they can be set at any point. The field type holds the current
 * reason code: the radio group listener writes it and the yes button reads it.
 */
package com.lorvonix.store.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.enums.CancelOrderReasonEnum;
import com.lorvonix.store.helper.ConfigHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.CancelOrderReasonResponse;

import java.util.List;

public class OrderCancelDialog extends Dialog {

    private Button yes;
    private Button no;
    private TextView titleTv;
    private TextView messageTv;
    private String titleStr;
    private String yesStr;
    private String noStr;
    private Context context;
    //取消订单所传递的状态的code
    private int type;
    //所需要的radioButton
    private RadioButton radioButton;
    //radiogroup分组
    private RadioGroup radioGroup;

    private onNoOnclickListener noOnclickListener    ;
    private onYesOnclickListener yesOnclickListener;

    /**
     * A null str keeps the no button's current text, but the listener is always replaced, so
     * passing a null listener removes the callback.
     */
    public void setNoOnclickListener(String str,onNoOnclickListener noOnclickListener){
        if(str !=null){
            noStr = str;
        }
        this.noOnclickListener = noOnclickListener;
    }
    /**
     * Same rule as for the no button: a null str leaves the text alone and the listener is always
     * replaced.
     */
    public void setYesOnclickListener(String str,onYesOnclickListener yesOnclickListener){
        if(str != null){
            yesStr = str ;
        }
        this.yesOnclickListener = yesOnclickListener;
    }

    /**
     * type starts at 2. It keeps that value, and yes reports 2, when no config reason matches
     * OTHERREASON and the user never changes the selection.
     */
    public OrderCancelDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        this.type = 2;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cancel_dialog_view);
        initView();

        initData();
        initEvent();
    }

    /**
     * Must run after initView, since it writes into the views found there; a title still null at
     * this point hides the title view.
     */
    private void initData() {
        if(titleStr != null){
            titleTv.setText(titleStr);
        }else {
           titleTv.setVisibility(View.GONE);
        }
        if(yesStr != null){

            yes.setText(yesStr);
        }
        if(noStr != null){

            no.setText(noStr);
        }
        // Clearing the group first keeps any options declared in the layout from mixing with the
        // config-driven ones.
        radioGroup.removeAllViews();
        APPConfigResponse appConfigResponse = ConfigHelper.getAppConfigResponse();
        List<CancelOrderReasonResponse> cancelOrderReasonResponses = appConfigResponse.getCancelOrderReasons();

        for (int i = 0; i < cancelOrderReasonResponses.size(); i++) {
            radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.canel_radiobutton, null);
            radioButton.setText(cancelOrderReasonResponses.get(i).getReason());
            // Using the reason's type as the view id makes the group's checked id the reason code
            // itself, so no lookup from id to reason is needed.
            radioButton.setId(cancelOrderReasonResponses.get(i).getType());
            radioGroup.addView(radioButton);
            // The change listener is registered only after this loop, so checking the button here
            // does not reach it, and type is copied by hand. For example, with reasons of types 1,
            // 3 and OTHERREASON, the last one is preselected and type holds its code.
            if(cancelOrderReasonResponses.get(i).getType()== CancelOrderReasonEnum.OTHERREASON.type){
                radioButton.setChecked(true);
                type = cancelOrderReasonResponses.get(i).getType();
            }
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the id set from the reason type, so this stores the code later
                // passed to onYesClick.
                type = checkedId;
            }
        });
    }

    private void initView() {
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        radioGroup =(RadioGroup)findViewById(R.id.rdg_info);
        titleTv.setVisibility(View.VISIBLE);


    }

    /**
     * 点击确定、取消按钮回调
     *
     */
    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        /**
         * id is the type code of the selected reason.
         */
        void onYesClick(int id);
    }

    /**
     * Takes effect only if called before the dialog is first shown, since initData reads titleStr
     * once.
     */
    public void setTitle(String title) {
        titleStr = title;
    }

    private void initEvent() {
        //确定
        yes.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (yesOnclickListener != null) {
                    // Sends the code held at click time: the preselected reason, or the one the
                    // user last checked.
                    yesOnclickListener.onYesClick(type);
                }
            }
        });
        //取消
        no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });



    }
}
