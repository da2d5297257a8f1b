/*
 * Bottom sheet for editing a bank card number. onCreate installs a formatting watcher on the
 * field, pre-fills any current number and opens the keyboard. Sure validates the trimmed input,
 * then dismisses and passes the number without spaces to IOnSureClick. bankCardInput keeps the
 * text grouped in fours while typing and repositions the cursor. onDismiss hides the keyboard
 * again.
 */
package com.ixvafen.muliao.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;

public class EditBankNumPop extends BottomPopupView {

    private Context mContext;
    private IOnSureClick mInSureClick;
    String currentBankNum;

    private EditText bankNumEt;

    public EditBankNumPop(@NonNull Context context,String currentBankNum,IOnSureClick inSureClick) {
        super(context);
        mContext=context;
        this.currentBankNum=currentBankNum;
        mInSureClick=inSureClick;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        bankNumEt=findViewById(R.id.bankNumEt);
        TextView cancelTv=findViewById(R.id.cancelTv);
        TextView sureTv=findViewById(R.id.sureTv);


        //监听到输入的为银行卡号调用
        bankCardInput(bankNumEt);

        // The watcher is installed before this pre-fill, so an existing number longer than three
        // characters is grouped as it is set.
        if(!StringUtil.isEmpty(currentBankNum)){
            bankNumEt.setText(currentBankNum);
        }


        cancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sureTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String input=bankNumEt.getText().toString().trim();

                // Both validation failures toast and return before dismiss(), so the sheet stays
                // open for correction.
                if(StringUtil.isEmpty(input)){
                    ToolsUtils.toast(mContext,"请输入银行卡号");
                    return;
                }

                if(!TextUtil.checkBankCard(input)){
                    ToolsUtils.toast(getContext(),"银行卡格式错误！");
                    return;
                }

                dismiss();
                // Removes the formatter's spaces before handing the number on; for example, "6222
                // 0212 3456" becomes "622202123456".
                String cardNo=input.replaceAll(" ","");
                mInSureClick.onClicked(cardNo);
            }
        });

        bankNumEt.setFocusableInTouchMode(true);
        bankNumEt.requestFocus();
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(bankNumEt, InputMethodManager.SHOW_FORCED);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // bankNumEt is only assigned in onCreate, so it is checked before its window token is used
        // to hide the keyboard.
        if(bankNumEt!=null){
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(bankNumEt.getWindowToken(), 0);
            bankNumEt.clearFocus();
        }
    }

    public static void bankCardInput(final EditText mEditTextCardNumber) {
        // The 32-character cap also counts the inserted spaces.
        InputFilter[] filters = {new InputFilter.LengthFilter(32)};
        mEditTextCardNumber.setFilters(filters);
        mEditTextCardNumber.addTextChangedListener(new TextWatcher() {
            private CharSequence beforeChar;
            char kongge = ' ';
            int beforeTextLength = 0;
            int onTextLength = 0;
            private char[] tempChar;
            boolean isChanged = false;
            int location = 0;
            // buffer carries the edited text from onTextChanged to afterTextChanged. konggeNumberB
            // counts the spaces that were present before the edit.
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == kongge) {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Skips edits that keep the same length, texts of three characters or fewer, and
                // the nested call triggered by setText in afterTextChanged. In that nested call
                // isChanged is still true, so it is reset here and the nested afterTextChanged
                // does nothing, which prevents endless recursion.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = mEditTextCardNumber.getSelectionEnd();
                    int index = 0;
                    // Removes every space, so the grouping is rebuilt from scratch after any
                    // insert or delete.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == kongge) {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // Spaces land at indexes 4, 9, 14 and 19, before digits 5, 9, 13 and 17.
                        // For example, "12345678" becomes "1234 5678". No trailing space is added
                        // when the text ends on a group boundary, and digits after the 16th stay
                        // in one group.
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, kongge);
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // Shifts the cursor right by the number of added spaces. Typing a fifth digit
                    // into "1234" leaves it at 5, and one space is added, so it ends at 6 after
                    // "1234 5".
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamped into 0..length so setSelection never receives an index out of range.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    mEditTextCardNumber.setText(str);
                    Editable etable = mEditTextCardNumber.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_editbank_layout;
    }

    public interface IOnSureClick {
        void onClicked(String bankNum);
    }

}
