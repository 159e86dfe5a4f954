/*
 * Builds, from code only, a titled block for one parameter section of an order confirmation. The
 * section name becomes the title and each parameter becomes a row beneath it.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.networkapi.response.OrderConfirmResponse;
import com.lorvonix.store.networkapi.response.ParamItem;

public class TitleLinearView extends ConstraintLayout {

    private LinearLayout infoView;
    private TextView titleTv;

    public TitleLinearView(Context context, OrderConfirmResponse.OrderConfirmParamSection confirmParamSection) {
        super(context);
        init(context);
        // init must run first, because initData writes into the views it looks up.
        initData(context,confirmParamSection);
    }

    private void init(Context context){
        View view=View.inflate(context, R.layout.title_linear_view,this);
        infoView=(LinearLayout)view.findViewById(R.id.info_view);
        titleTv=(TextView)view.findViewById(R.id.title);
    }


    private void initData(Context context, OrderConfirmResponse.OrderConfirmParamSection confirmParamSection){
        titleTv.setText(confirmParamSection.getSectionName());
        // Adds one LinnerText per ParamItem, built from its key and value, in list order. An empty
        // list leaves only the title.
        for(ParamItem paramItem:confirmParamSection.getParamItems()){
          infoView.addView(new LinnerText(context,paramItem.getParamKey(),paramItem.getParamValue()));
        }
    }


}
