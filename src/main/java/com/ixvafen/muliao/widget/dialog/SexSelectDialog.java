/*
 * Centered popup for choosing between two options, 0 for man and 1 for woman, starting from the
 * value passed in. onCreate paints the starting choice, and each row's tap repaints both rows and
 * updates sexSelect. Only the confirm button calls the IOnSexSelect callback, passing the current
 * value before dismissing.
 */
package com.ixvafen.muliao.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvafen.muliao.R;

public class SexSelectDialog extends CenterPopupView {
    private Context mContext;

    /**
     * Current choice. Any value other than 0 is painted as the second option when the popup opens,
     * although taps only ever set 0 or 1.
     */
    private int sexSelect = 0; // 0 男 1 女
    private IOnSexSelect onSexSelect;

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_sexselect_layout;
    }

    public SexSelectDialog(@NonNull Context context, int sex, IOnSexSelect iOnSexSelect) {
        super(context);
        this.mContext = context;
        this.sexSelect = sex;
        this.onSexSelect = iOnSexSelect;
        
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout llSexMan = findViewById(R.id.ll_sex_man);
        ImageView iv_sex_man = findViewById(R.id.iv_sex_man);
        TextView tv_sex_man = findViewById(R.id.tv_sex_man);
        LinearLayout llSexWomen = findViewById(R.id.ll_sex_women);
        ImageView iv_sex_women = findViewById(R.id.iv_sex_women);
        TextView tv_sex_women = findViewById(R.id.tv_sex_women);
        // The selected row gets the xuanze_1 icon and blue text, the other gets xuanze_0 and
        // black; both rows are set each time so no stale highlight remains.
        if (sexSelect == 0) {
            iv_sex_man.setImageResource(R.mipmap.xuanze_1);
            tv_sex_man.setTextColor(Color.parseColor("#47A8EC"));
            iv_sex_women.setImageResource(R.mipmap.xuanze_0);
            tv_sex_women.setTextColor(Color.parseColor("#000000"));
        } else {
            iv_sex_women.setImageResource(R.mipmap.xuanze_1);
            tv_sex_women.setTextColor(Color.parseColor("#47A8EC"));
            iv_sex_man.setImageResource(R.mipmap.xuanze_0);
            tv_sex_man.setTextColor(Color.parseColor("#000000"));
        }

        llSexMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_sex_man.setImageResource(R.mipmap.xuanze_1);
                tv_sex_man.setTextColor(Color.parseColor("#47A8EC"));
                iv_sex_women.setImageResource(R.mipmap.xuanze_0);
                tv_sex_women.setTextColor(Color.parseColor("#000000"));
                // Confirm reports this field, not the views, so each tap must update it along with
                // the icons.
                sexSelect = 0;
            }
        });

        llSexWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_sex_women.setImageResource(R.mipmap.xuanze_1);
                tv_sex_women.setTextColor(Color.parseColor("#47A8EC"));
                iv_sex_man.setImageResource(R.mipmap.xuanze_0);
                tv_sex_man.setTextColor(Color.parseColor("#000000"));
                sexSelect = 1;
            }
        });

        TextView confirmTv = findViewById(R.id.confirmTv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss with the last tapped value or, if nothing was
                // tapped, the constructor's value unchanged.
                onSexSelect.onSelect(sexSelect);
                dismiss();
            }
        });
    }

    /**
     * Receives 0 or 1 after a tap, or the untouched starting value otherwise.
     */
    public interface IOnSexSelect {
        void onSelect(int sex);
    }

}
