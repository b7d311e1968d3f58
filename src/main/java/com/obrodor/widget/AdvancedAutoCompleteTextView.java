/*
 * Wraps an AutoCompleteTextView and a clear icon inside a RelativeLayout and exposes the text
 * view's common settings. Both constructors store the context and call initViews. initViews
 * inflates the inner layout, finds the text view and the icon, wires the icon to empty the text,
 * and adds a watcher that hides the icon whenever the text is empty. The other public methods pass
 * straight through to the inner text view, which is only set once initViews has run.
 */
package com.obrodor.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrodor.Adpter.AdvancedAutoCompleteAdapter;
import com.obrodor.R;

public class AdvancedAutoCompleteTextView extends RelativeLayout {

    private AutoCompleteTextView tv;

    private Context context;

    public AdvancedAutoCompleteTextView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public AdvancedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initViews(){
        // Gives the wrapper full width and content height at construction time.
        LayoutParams lp_root = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp_root);

        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated with a null parent, so the inner root's XML layout params are dropped; lp is
        // applied in their place.
        RelativeLayout rl_autoCompleteTextView = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.layout_advancedautocompletetextview, null);
        rl_autoCompleteTextView.setLayoutParams(lp);

        tv = (AutoCompleteTextView)rl_autoCompleteTextView.findViewById(R.id.autoTextView);

        /**
         * 清空按钮
         */
        final ImageView iv = (ImageView) rl_autoCompleteTextView.findViewById(R.id.iv_autoTextView);
        // Setting empty text also fires the watcher below, which then hides this icon.
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tv.setText("");
            }
        });

        /**
         * 清空按钮显隐
         */
        tv.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Until the first text change, the icon keeps whatever visibility the inflated
                // layout gives it.
                if(editable.toString().isEmpty()){
                    iv.setVisibility(INVISIBLE);
                }else{
                    iv.setVisibility(VISIBLE);
                }
            }
        });

        this.addView(rl_autoCompleteTextView);
    }

    /**
     * 设置内容改变监听器
     * @param watcher
     */
    public void setTextChangeListener(TextWatcher watcher){
        // Adds to the internal clear-icon watcher rather than replacing it; each call adds another
        // watcher.
        tv.addTextChangedListener(watcher);
    }

    /**
     * 设置类型
     * @param type
     */
    public void setInputType(int type){
        tv.setInputType(type);
    }

    /**
     * 设置左侧图标
     * @param leftDrawableId
     * @param right_flag
     */
    public void setDrawableLeft(int leftDrawableId,int right_flag){
        Drawable drawable = getResources().getDrawable(leftDrawableId);
        //调用setBounds 设置图片的范围
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Puts the drawable at the start side and passes null for the other three positions.
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null);
    }

    /**
     * 设置最大长度
     * @param maxLength
     */
    public void setMaxLength(int maxLength){
        // Replaces any existing input filters with this single length limit.
        tv.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    }

    /**
     * 设置提示
     * @param hint
     */
    public void setHint(String hint){
        tv.setHint(hint);
    }

    /**
     * 设置内容
     * @param text
     */
    public void setText(String text){
        tv.setText(text);
    }

    /**
     * Returns the live Editable, so changing it changes the field's content.
     */
    public Editable getText(){
        return tv.getText();
    }

    public void setAdapter(AdvancedAutoCompleteAdapter adapter){
        tv.setAdapter(adapter);
    }

    /**
     * Sets how many typed characters are needed before suggestions appear.
     */
    public void setThreshold(int threshold){
        tv.setThreshold(threshold);
    }

    public AutoCompleteTextView getAutoCompleteTextView(){
        return tv;
    }

}
