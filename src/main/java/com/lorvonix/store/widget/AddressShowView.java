/*
 * A compound view that inflates an address layout into itself and fills receiver name, phone,
 * detail and extra-info text fields through setters. Constructors that receive XML attributes read
 * a background colour first and inflate afterwards, so the colour is known when initView runs and
 * can be painted onto the inflated root. The extra-info line collapses when given no text, and
 * callers can turn a "more" image visible.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;

import org.apache.commons.lang.StringUtils;

public class AddressShowView extends ConstraintLayout {

    private TextView addressReceiverNameTv;
    private TextView addressReceiverPhoneTv;
    private TextView addressReceiverDetailTv;
    private TextView addreesIReceiverInfoTv;
    private ImageView addressImageMore;


    /**
     * Background colour read from the ShowAddressView styleable; 0 means no colour was given, so
     * the layout's own background is kept.
     */
    private int backColor = 0;


    public AddressShowView(Context context) {
        super(context);
        initView(context);
    }

    public AddressShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttr has to run before initView, because initView checks backColor to decide whether
        // to paint the background.
        initAttr(context, attrs);
        initView(context);
    }

    public AddressShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        initView(context);
    }

    public void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShowAddressView);
        // Reads the attribute at index 0 of the styleable and falls back to 0 when it is absent.
        backColor = typedArray.getColor(0, 0);
    }

    private void initView(Context context) {

        // Inflating with this as root attaches the layout to this view, so the lookups below
        // search the attached children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_address_view, this);
        addressReceiverNameTv = view.findViewById(R.id.address_receiver);
        addressReceiverPhoneTv = view.findViewById(R.id.address_phone);
        addressReceiverDetailTv = view.findViewById(R.id.address_detail);
        addreesIReceiverInfoTv = view.findViewById(R.id.tv_address_info);
        addressImageMore = view.findViewById(R.id.img_address_more);
        // A colour of exactly 0 (fully transparent) cannot be applied through the attribute, since
        // it equals the "not set" value.
        if (backColor != 0) {
            view.setBackgroundColor(backColor);
        }

    }


    public void setAddressName(String addressName){
        addressReceiverNameTv.setText(addressName);
    }

    public void setAddressPhone(String addressPhone){
        addressReceiverPhoneTv.setText(addressPhone);
    }
    public void setAddressDetail(String addressDetail){
        addressReceiverDetailTv.setText(addressDetail);
    }
    public void setAddressInfo(String addressInfo){
        // Null or empty text hides the line with GONE so it takes no layout space; otherwise the
        // text is placed in it.
        if(addressInfo==null|| StringUtils.isEmpty(addressInfo)){
            addreesIReceiverInfoTv.setVisibility(GONE);
        }else{
            addreesIReceiverInfoTv.setText(addressInfo);
        }

    }

    /**
     * Passing true makes the image VISIBLE; passing false leaves its current visibility as it is.
     */
    public void setShowAddressMore(boolean isShow){
        if(isShow){
            addressImageMore.setVisibility(VISIBLE);
        }
    }




}
