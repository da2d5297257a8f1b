// Stand-in for the (modified) TUIKit chat UI kit (com.tencent.qcloud.tim.uikit): this UI kit is served nowhere,
// and the IM service under it cannot be reached and its native code does not load on a JVM.
// Written from the app's call sites; views are built in code on android.support.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Text box, send button and a "more" panel of actions. */
public class InputLayout extends LinearLayout {

    /** Told of every text the send button sends. */
    public interface ISpecialStringSend {
        void onSend(String text);
    }

    /** Asked for when voice input lacks the audio permission (the stand-in has no voice input). */
    public interface IOnRequestPermission {
        void onRequest();
    }

    /** Told when "@" is typed into the text box. */
    public interface onStartActivityListener {
        void onStartGroupMemberSelectActivity();
    }

    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_CAPTURE = 2;
    private static final int REQUEST_FILE = 3;

    private final EditText textInput;
    private final LinearLayout morePanel;
    private final List<InputMoreActionUnit> customActions = new ArrayList<>();
    private boolean noPhoto, noCapture, noVideo, noFile;
    private ISpecialStringSend specialStringSend;
    private IOnRequestPermission requestPermission;
    private onStartActivityListener startActivityListener;
    private ChatLayout chatLayout;
    private File captureFile;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF7F7F7);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        textInput = new EditText(context);
        bar.addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (startActivityListener != null && count == 1 && s.charAt(start) == '@') {
                    startActivityListener.onStartGroupMemberSelectActivity();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Button more = new Button(context);
        more.setText("+");
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                morePanel.setVisibility(morePanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        bar.addView(more);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        bar.addView(send);
        addView(bar);
        morePanel = new LinearLayout(context);
        morePanel.setOrientation(VERTICAL);
        morePanel.setVisibility(GONE);
        addView(morePanel);
        buildMorePanel();
    }

    public void setChatLayout(ChatLayout chatLayout) {
        this.chatLayout = chatLayout;
    }

    private void sendText() {
        String text = textInput.getText().toString();
        if (text.trim().isEmpty() || chatLayout == null) {
            return;
        }
        chatLayout.sendMessage(MessageInfoUtil.buildTextMessage(text), false);
        textInput.setText("");
        if (specialStringSend != null) {
            specialStringSend.onSend(text);
        }
    }

    public void setISpecialStringSend(ISpecialStringSend listener) {
        specialStringSend = listener;
    }

    public void setmIonRequestPermission(IOnRequestPermission listener) {
        requestPermission = listener;
    }

    public void setStartActivityListener(onStartActivityListener listener) {
        startActivityListener = listener;
    }

    public void disableSendPhotoAction(boolean disable) {
        noPhoto = disable;
        buildMorePanel();
    }

    public void disableCaptureAction(boolean disable) {
        noCapture = disable;
        buildMorePanel();
    }

    /**
     * The flag is stored and the panel rebuilt, but this stub's panel has no video-recording
     * entry, so disabling it changes nothing here, unlike TUIKit, whose more panel offers video
     * recording that this call hides.
     */
    public void disableVideoRecordAction(boolean disable) {
        noVideo = disable;
        buildMorePanel();
    }

    public void disableSendFileAction(boolean disable) {
        noFile = disable;
        buildMorePanel();
    }

    public void clearAllMoreeCustomAction() {
        customActions.clear();
        buildMorePanel();
    }

    public void addAction(InputMoreActionUnit action) {
        customActions.add(action);
        buildMorePanel();
    }

    /** Built-in entries that are not disabled, then the custom ones in order, four to a row. */
    private void buildMorePanel() {
        morePanel.removeAllViews();
        List<View> cells = new ArrayList<>();
        if (!noPhoto) {
            cells.add(cell(0, "图片", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startSendPhoto();
                }
            }));
        }
        if (!noCapture) {
            cells.add(cell(0, "拍照", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startCapture();
                }
            }));
        }
        if (!noFile) {
            cells.add(cell(0, "文件", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startSendFile();
                }
            }));
        }
        for (InputMoreActionUnit unit : customActions) {
            String title = unit.getTitleId() != 0 ? getResources().getString(unit.getTitleId()) : "";
            cells.add(cell(unit.getIconResId(), title, unit.getOnClickListener()));
        }
        LinearLayout row = null;
        for (int i = 0; i < cells.size(); i++) {
            if (i % 4 == 0) {
                row = new LinearLayout(getContext());
                morePanel.addView(row);
            }
            row.addView(cells.get(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private View cell(int icon, String title, OnClickListener click) {
        int dp = (int) getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, 8 * dp, 0, 8 * dp);
        ImageView iv = new ImageView(getContext());
        if (icon != 0) {
            iv.setImageResource(icon);
        }
        cell.addView(iv, new LayoutParams(48 * dp, 48 * dp));
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        cell.addView(tv);
        cell.setOnClickListener(click);
        return cell;
    }

    public EditText getTextInput() {
        return textInput;
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
        }
        textInput.clearFocus();
    }

    /** Picks one picture in the PictureSelector stand-in (stubs/android). */
    public void startSendPhoto() {
        ResultFragment f = resultFragment();
        if (f != null) {
            PictureSelector.create(f).openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                    .selectionMode(PictureConfig.SINGLE).forResult(REQUEST_PHOTO);
        }
    }

    public void startCapture() {
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        dir.mkdirs();
        captureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        startForResult(intent, REQUEST_CAPTURE);
    }

    public void startSendFile() {
        startForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_FILE);
    }

    /** Starts the picker from a headless fragment, so its result comes back here. */
    private void startForResult(Intent intent, int requestCode) {
        ResultFragment f = resultFragment();
        if (f != null) {
            f.startActivityForResult(intent, requestCode);
        }
    }

    private ResultFragment resultFragment() {
        if (!(getContext() instanceof FragmentActivity)) {
            return null;
        }
        FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
        ResultFragment f = (ResultFragment) fm.findFragmentByTag(ResultFragment.TAG);
        if (f == null) {
            f = new ResultFragment();
            fm.beginTransaction().add(f, ResultFragment.TAG).commitNowAllowingStateLoss();
        }
        f.input = this;
        return f;
    }

    void onPicked(int requestCode, Intent data) {
        if (chatLayout == null) {
            return;
        }
        if (requestCode == REQUEST_CAPTURE) {
            if (captureFile != null && captureFile.length() > 0) {
                chatLayout.sendMessage(MessageInfoUtil.buildImageMessage(captureFile.getPath()), false);
            }
        } else if (requestCode == REQUEST_PHOTO) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                chatLayout.sendMessage(MessageInfoUtil.buildImageMessage(media.getPath()), false);
            }
        } else if (data != null && data.getData() != null) {
            Uri uri = data.getData();
            TIMFileElem elem = new TIMFileElem();
            elem.setPath(uri.toString());
            elem.setFileName(uri.getLastPathSegment());
            TIMMessage msg = new TIMMessage();
            msg.addElement(elem);
            chatLayout.sendMessage(new MessageInfo(msg), false);
        }
    }

    /** Receives picker results for the input layout. */
    public static class ResultFragment extends Fragment {
        static final String TAG = "tuikit_input_result";
        InputLayout input;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK && input != null) {
                input.onPicked(requestCode, data);
            }
        }
    }
}
