/*
 * Wraps an EditText and a trailing icon in one row, and acts on every edit through
 * afterTextChanged. An edit first passes through show(), which can regroup digits with '-'
 * separators. It is then cut to leng characters, and the icon's visibility and the optional
 * listener are updated. The icon's behaviour depends on the Type given to setType. In delete mode
 * it clears the field. In show mode it switches between hidden and visible password input. The
 * isRun flag is shared between show() and the afterTextChanged call that its own setText triggers,
 * so that call is skipped rather than formatted again.
 */
package com.lorvonix.store.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.utils.Utils;

public class ClearEditText extends LinearLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Inner field from R.layout.view_edittext_clear; all text reads and writes go through it.
     */
    EditText editText;
    String hint;
    ImageView imageView;
    /**
     * Stays null until setType is called, so the icon has neither delete nor show behaviour before
     * that.
     */
    Type type;
    int textColor;
    int ivRedId;
    /**
     * Read as an integer and applied in sp units, defaulting to 17 when the attribute is absent.
     */
    int textSize;
    /**
     * Maximum input length; starts as the ems attribute (default 200) and is replaced by
     * setMaxLeng.
     */
    int leng;
    /**
     * True while the password is hidden; changeShow flips it on every tap.
     */
    boolean isshow;
    private String inputStr = "";
    public boolean showType;//数据格式化

    public boolean showMobileType = true;//开启手机号格式
    /**
     * Set by show() before it calls setText and cleared by the nested afterTextChanged that
     * setText causes.
     */
    private boolean isRun = false;//刷新标志
    private int ems = 0;
    OnChangeListener onChangeListener = null;

    /**
     * initAttr is skipped here, so hint stays null and the colour, text size, icon id and leng all
     * stay 0.
     */
    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);

    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);

    }

    public enum Type {
        delete, show
    }

    /**
     * 设置一个改变的接口监听
     *
     * @param onChangeListener 监听接口
     * @return 自身 ClearEditText 用于链式调用
     */
    public ClearEditText setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
        return this;
    }

    public interface OnChangeListener {
        void onClearEditTextChange(Editable s);
    }

    /**
     * Reads the attribute fields, so it has to run after initAttr when attributes are given; the
     * two-argument and three-argument constructors keep that order.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.view_edittext_clear, this);
        editText = (EditText) view.findViewById(R.id.clearedittext_edittext);
        editText.setHint(hint);
        editText.setTextColor(textColor);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        imageView = (ImageView) view.findViewById(R.id.clearedittext_imgview);
        imageView.setImageResource(ivRedId);
        imageView.setOnClickListener(this);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
    }

    /**
     * 初始化属性
     *
     * @param context context
     * @param attrs   attrs
     */
    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        hint = attributes.getString(5);
        textSize = attributes.getInteger(4, 17);
        textColor = attributes.getColor(3, ContextCompat.getColor(context, R.color.gray_p80));
        ivRedId = attributes.getResourceId(0, R.drawable.delete);
        showType = attributes.getBoolean(2, false);
        ems = attributes.getInt(1,200);
        leng = ems;
        attributes.recycle();
    }

    /**
     * With formatting on, returns the text without separators, e.g. "138-1234-5678" becomes
     * "13812345678".
     */
    public String getInput() {
        if (showType) {
            return editText.getText().toString().replace("-", "");
        }
        return editText.getText().toString();
    }

    public ClearEditText setHint(String hint) {
        editText.setHint(hint);
        return this;
    }

    /**
     * Must be called before the icon is tapped, because onClick switches on this value.
     */
    public ClearEditText setType(Type type) {
        this.type = type;
        initView();
        return this;
    }

    public ClearEditText setText(String text) {
        editText.setText(text);
        return this;
    }

    public ClearEditText setInputType(int type){
        editText.setInputType(type);
        return this;
    }

    /**
     * In delete mode the icon stays hidden until afterTextChanged sees text. In show mode the
     * eye_open icon is shown with isshow false, so the first tap selects the hiding branch.
     */
    private void initView() {
        switch (type) {
            case delete:
                imageView.setVisibility(View.INVISIBLE);
                break;
            case show:
                imageView.setImageResource(R.drawable.eye_open);
                isshow = false;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case delete:
                editText.setText("");
                break;
            case show:
                changeShow();
                break;
        }
    }

    /**
     * The first tap after setType(show) sets eye_open with a password input type and isshow true.
     * The next tap sets eye_close with a visible-password type and isshow false.
     */
    private void changeShow() {
        if (isshow) {
            imageView.setImageResource(R.drawable.eye_close);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            isshow = false;
        } else {
            imageView.setImageResource(R.drawable.eye_open);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            isshow = true;
        }
    }

    /**
     * Only later edits are checked against the new length; text already in the field is not cut.
     */
    public ClearEditText setMaxLeng(int leng) {
        this.leng = leng;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Formatting runs before the length check; with formatting on, separators are not counted
        // against leng.
        show(editable);
        int inputLeng = showType ? editable.toString().replace("-", "").length() : editable.length();
        if (inputLeng > leng) {
            // Removes everything from index leng onward, then closes the soft keyboard. That cast
            // requires the view's context to be an Activity.
            editable.delete(leng, editable.length());
            Utils.closeSoftInput((Activity) getContext());
        }
        // Only delete mode toggles the icon; in show mode it stays visible.
        if (type == Type.delete) {
            if (editable.length() == 0) {
                imageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
        // Fires for the nested call caused by show()'s setText as well as for the user's edit.
        if (onChangeListener != null) {
            onChangeListener.onClearEditTextChange(editable);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    public void setCursorVisible(boolean visiable) {
        editText.setCursorVisible(visiable);
    }

    public void setSelection(int sec) {
        // A position of 0 is ignored and leaves the cursor where it is.
        if (sec != 0) {
            editText.setSelection(sec);
        }
    }

    public void setFocus() {
        editText.requestFocus();
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Regroups the separator-free text into blocks, only when showType is on and the text is not
     * empty. With showMobileType and leng 11, "13812345678" gives "138-" (start 3, end 7), then
     * "1234-" (start 7, end 11), and the loop stops because 11 < 11 is false. The remainder "5678"
     * yields "138-1234-5678". Without showMobileType, "12345678" becomes "1234-5678". Any
     * exception is caught and printed, leaving the text as typed.
     */
    private void show(CharSequence s) {
        try {
            if (!TextUtils.isEmpty(s) && showType) {
                if (!isRun) {  //刷新标志
                    isRun = true;        //标志为刷新状态
                    inputStr = "";
                    int start = 0;  //开始为0
                    int end = 4;    //结束为4
                    s = s.toString().replace("-", "");
                    if (s.length() > leng) {       //超过最大长度时截取前 leng 位
                        s = s.toString().substring(0, leng);
                    }
                    if (showMobileType && 3 < s.length()) {      //长度大于3时先分出前三位
                        inputStr += s.toString().substring(0, 3) + "-";
                        start = 3;
                        end = 7;
                    }
                    while (end < s.length()) {                        //每四位加分隔符
                        inputStr += s.toString().substring(start, end) + "-";
                        start += 4;
                        end += 4;
                    }
                    inputStr += s.toString().substring(start, s.length());  //加入剩余的字符
                    // Writing back triggers afterTextChanged again; isRun is true at that point,
                    // so the nested call only resets it.
                    setText(inputStr);
                    // Puts the cursor at the end, because replacing the text would otherwise move
                    // it.
                    setSelection(inputStr.length());
                } else {        //setText 引起的再次回调，不再格式化
                    isRun = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
