/*
 * Shows one ProductContentVo in a full-width dialog anchored to the bottom of the screen, as
 * either an image or a block of text, under a title. onCreate calls initValues to size and place
 * the window, then initView to find the views and attach click handlers, then showInfo to fill
 * them. showInfo must run after initView because it writes into the views that initView looks up.
 * The deposit button and the quota area each open DepositAmountActivity and then dismiss the
 * dialog. They start hidden or shown as the layout defines, and showInfo reveals them only for
 * certain values of the content's type.
 */
package com.lorvonix.store.activity.details;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.mine.DepositAmountActivity;
import com.lorvonix.store.baselib.enums.ProductOrderExplainEnum;
import com.lorvonix.store.networkapi.response.ProductContentVo;
import com.bumptech.glide.Glide;

import org.apache.commons.lang.StringUtils;

public class ProductContenDialog extends Dialog {

    private ImageView  productVoImage;
    private TextView productVoTitleTv, productVoText;

    private RelativeLayout dis;
    private ProductContentVo productContentVo;
    /**
     * Kept so the click handlers can start DepositAmountActivity and so Glide can load the image.
     */
    private Context context;
    private String title;
    private Button btn;
    private ConstraintLayout quotaView;

    public ProductContenDialog(Context context, ProductContentVo productContentVo, String title) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        this.productContentVo = productContentVo;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_productvo_dialog);
        initValues();
        initView();
        showInfo();
    }

    private void initView() {
        productVoImage = findViewById(R.id.productVo_image);
        productVoTitleTv = findViewById(R.id.productVo_title);
        dis = findViewById(R.id.dismss);
        productVoText = findViewById(R.id.productVo_text);
        btn = findViewById(R.id.btn_product);
        quotaView = findViewById(R.id.view_quota);
        dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DepositAmountActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });

        quotaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DepositAmountActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });
    }

    private void showInfo() {
        // When the title equals this literal, the title view is blanked rather than left with its
        // layout text. Any other title is shown as given.
        if (title.equals("公司背书")) {
            productVoTitleTv.setText("");
        } else {
            productVoTitleTv.setText(title);
        }

        // The content type picks the layout. RANKEXPLAIN shows the image and hides the text.
        // TRIALTIME shows the text. Every other value hides the image and shows the text.
        if (productContentVo.getProductContentType() == ProductOrderExplainEnum.RANKEXPLAIN.getValue()) {
            productVoImage.setVisibility(View.VISIBLE);
            productVoText.setVisibility(View.GONE);
            // Glide is only called when the image URL is non-empty, so an empty URL leaves the
            // image view as it is.
            if (productContentVo != null && !StringUtils.isEmpty(productContentVo.getImgUrl())) {
                Glide.with(context).load(productContentVo.getImgUrl()).into(productVoImage);
            }
        } else if (productContentVo.getProductContentType() == ProductOrderExplainEnum.TRIALTIME.getValue()) {
            productVoText.setVisibility(View.VISIBLE);
            productVoText.setText(productContentVo.getText());
        } else {
            productVoImage.setVisibility(View.GONE);
            productVoText.setVisibility(View.VISIBLE);
            productVoText.setText(productContentVo.getText());


        }


        // This check uses getType(), a different field from the content type above. A QUOTAAMOUNT
        // value reveals the deposit button and sets the text even when the image branch hid it.
        if (productContentVo.getType() == ProductOrderExplainEnum.QUOTAAMOUNT.getValue()) {
            btn.setVisibility(View.VISIBLE);
            productVoText.setText(productContentVo.getText());
        }

        // This is an independent check rather than an else, and it reveals the clickable quota
        // area for QUOTAAMOUNT_ORDER.
        if (productContentVo.getType() == ProductOrderExplainEnum.QUOTAAMOUNT_ORDER.getValue()) {
            quotaView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stretches the window to the full screen width in pixels and pins it to the bottom edge. The
     * layout params take effect only once they are written back with setAttributes.
     */
    private void initValues() {

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
}
