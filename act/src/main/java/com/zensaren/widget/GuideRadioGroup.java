/*
 * Builds a centred horizontal row of radio buttons that have no button image and are drawn only by
 * a background drawable, each dp8 square with a dp10 gap on its left. setCount clears the row and
 * adds that many buttons whose id equals their index; the constructor makes five and checks id 2,
 * the third.
 */
package com.zensaren.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class GuideRadioGroup extends RadioGroup{

    private int count;

    final RadioGroup.LayoutParams lp;

    public GuideRadioGroup(Context context){
        this(context,null);
    }
    public GuideRadioGroup(Context context, AttributeSet attrs){
        super(context,attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        int radius=getResources().getDimensionPixelSize(R.dimen.dp8);
        int margin=getResources().getDimensionPixelSize(R.dimen.dp10);

        // One LayoutParams object is shared by every button, and it must exist before setCount
        // below builds them.
        lp=new RadioGroup.LayoutParams(radius,radius);
        lp.leftMargin=margin;

        setPadding(margin,margin,margin,margin);

        setCount(5);

        check(2);
    }

    public void setCount(int count){
        this.count=count;
        initChild();
    }

    private RadioButton createChild(){
        RadioButton rb=new RadioButton(getContext());
        rb.setButtonDrawable(new BitmapDrawable());
        rb.setBackgroundResource(R.drawable.radio_button_background);
        return rb;
    }

    private void addChild(int id){
        RadioButton rb=createChild();
        rb.setId(id);
        // The id doubles as the insert index, which works because initChild adds ids 0, 1, 2 and
        // so on in order.
        addView(rb,id,lp);
    }

    private void initChild(){
        removeAllViews();
        for (int i=0;i < count; i++){
            addChild(i);
        }
    }
}
