/*
 * Builds one row of a logistics timeline entirely in code: the constructor inflates the row layout
 * into itself, caches its child views, then sets the connector lines, marker and text for the
 * given position type.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.store.R;

public class LogisticsView extends ConstraintLayout {

    private View flagImage;
    private TextView logisticsTv;
    private View topLine;
    private View bottomLine;
    private TextView timeTv;


    public LogisticsView(Context context, int topType, String logisticsData, String time) {
        super(context);
        init(context);
        initData(context, topType, logisticsData, time);

    }

    private void init(Context context) {

        View view = View.inflate(context, R.layout.logistics_item_view, this);
        flagImage = view.findViewById(R.id.schedule_flag);
        logisticsTv = view.findViewById(R.id.logistics_info);
        topLine = view.findViewById(R.id.top_view);
        bottomLine = view.findViewById(R.id.bootom_view);
        timeTv = view.findViewById(R.id.logistics_time);

    }


    /**
     * topType 1 shows only the top line. Type 2 shows only the bottom line and applies the
     * round_brown_corner drawable to the marker. Any other value shows both lines. Lines are only
     * ever made visible here, so a line not named keeps whatever visibility the layout gives it.
     */
    private void initData(Context context, int topType, String logisticsData, String time) {
        if (topType == 1) {
            topLine.setVisibility(VISIBLE);
        } else if (topType == 2) {
            bottomLine.setVisibility(VISIBLE);
            flagImage.setBackground(ContextCompat.getDrawable(context, R.drawable.round_brown_corner));
        } else {
            topLine.setVisibility(VISIBLE);
            bottomLine.setVisibility(VISIBLE);
        }
        logisticsTv.setText(logisticsData);
        timeTv.setText(time);


    }

}
