/*
 * Shows a themed instructions dialog that closes when the user taps outside it or taps its close
 * text, which uses a double-click-filtering listener.
 */
package com.lorvonix.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.listener.NoDoubleClickListener;

public class CertificationInstructionsDialog extends Dialog {
    private TextView tvClose;

    public CertificationInstructionsDialog(@NonNull Context context) {
        super(context, R.style.Theme_Dialog2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cer_inst);
        // Tapping outside the dialog closes it, so the close text is not the only way out.
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView(){
        tvClose = findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

    }
}
